/*
 * Builds the wizard page where the user enters a user name, with a field label chosen by machine
 * architecture. Edits to the name field pass through a UserNameDocument and its listener to the
 * controller's updateMyUserName, and preDisplay pushes the current text the same way. Next trims
 * the name. On architectures whose string lacks "win", a name containing a space is rejected with
 * a warning that cites the name last set through setUserNameTextField; any other name hands
 * control to the controller. Back and Help go straight to the controller.
 */
package com.mathworks.activationclient.view.username;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.activationclient.view.UserNameDocument;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JToolTip;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

final class UserNamePanelImpl extends CommercialActivationPanel implements UserNamePanel {
    private final JButton nextButton;
    private final JTextComponent uNameTextField;
    private final JButton backButton;
    private final UserNameDocument userNameDocument;
    private final UserNamePanelController panelController;

    private JToolTip uNameToolTip;

    /**
     * Architecture string read once; it picks the label key in the constructor and decides in
     * isValidUserName whether spaces are allowed.
     */
    private final String arch = MachineInfo.getArch();

    /**
     * Architecture-specific label for the field, used as its caption and placeholder, in the intro
     * text, and in the warning title and message.
     */
    private final String userString;

    /**
     * Name last given to setUserNameTextField, and null until that runs; showWarning passes it to
     * the message pattern as argument {1}.
     */
    private String defaultUserName;

    UserNamePanelImpl(final InstWizardIntf frame, final UserNamePanelController controller, final OptionPaneHandler paneHandler) {
        super(frame, CommercialActivationComponentName.USERNAME_PANEL);
        panelController = controller;

        final InstUtilResourceBundle res = getResources();

        final String internalUserString = "label.user.";
        // The key is "label.user." followed by the architecture string, so each architecture needs
        // its own entry in the bundle.
        userString = res.getString(internalUserString + arch);

        final ButtonFactory buttonFactory = frame.getButtonFactory();

        backButton = buttonFactory.createButton(
            WIButtonProperties.BACK,
            new AbstractAction() {
                public void actionPerformed(final ActionEvent e) {
                    controller.backButton();
                }
            },
            CommercialActivationComponentName.USERNAME_BACK_BUTTON
        );

        nextButton = buttonFactory.createButton(
            WIButtonProperties.NEXT,
            new AbstractAction() {
                public void actionPerformed(final ActionEvent e) {
                    // Trimmed, so leading or trailing blanks never count as spaces in the check.
                    final String userName = uNameTextField.getText().trim();

                    // An invalid name keeps the panel on screen behind a warning dialog, and the
                    // controller is not told.
                    if (isValidUserName(userName)) {
                        controller.nextButton();
                    } else {
                        showWarning(res, paneHandler);
                    }
                }
            },
            CommercialActivationComponentName.USERNAME_NEXT_BUTTON
        );

        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.USERNAME_CANCEL_BUTTON);

        final JButton helpButton = buttonFactory.createButton(
            WIButtonProperties.HELP,
            new AbstractAction() {
                public void actionPerformed(final ActionEvent e) {
                    controller.helpButton();
                }
            },
            CommercialActivationComponentName.USERNAME_HELP_BUTTON
        );

        final String boldText = res.getString("user.bold");
        SwingComponentFactory factory = frame.getSwingComponentFactory();
        final JComponent boldLabel = factory.createLabel(boldText);
        Font font = getBoldFont();
        boldLabel.setFont(font);

        final String myTop = res.getString("user.top");
        final MessageFormat messageFormat = new MessageFormat(myTop);
        // Lowercased for use inside a sentence, with every "windows" restored to "Windows"; for
        // example a label "Windows User" becomes "Windows user".
        final String fixedUserString = userString.toLowerCase().replaceAll("windows", "Windows");
        final String topText = messageFormat.format(new Object[]{fixedUserString});

        WIEditorPane myTopPane = new WIEditorPane(frame, topText);
        JComponent userNameLabel = factory.createLabelNonWrapping(userString + res.getString("colon"));
        userNameLabel.setFont(font);

        uNameTextField = factory.createTextField(CommercialActivationComponentName.USERNAME_USER_NAME_FIELD, userString);

        // Built before the listener is attached and installed afterwards with setDocument, so the
        // listener sits on the document the field actually uses.
        userNameDocument = new UserNameDocument(res, paneHandler);

        userNameDocument.addDocumentListener(new AdapterDocumentListener(uNameTextField) {
            @Override
            protected void setAdapterField(String str) {
                // The listener hands its string to the controller without trimming or a space
                // check; those wait until Next is pressed.
                controller.updateMyUserName(str);
            }
        });

        uNameTextField.setDocument(userNameDocument);

        Font myFont = getFont();
        int style = myFont.getStyle();
        int fontSize = myFont.getSize();
        // Keeps the panel font's style and size and changes only the family, so the width below is
        // measured on a monospaced run of characters.
        Font monoFont = new Font("Monospaced", style, fontSize);

        // Only the width is replaced; the height stays at the field's own preferred height.
        Dimension preferredSize = uNameTextField.getPreferredSize();
        double desiredHeight = preferredSize.getHeight();

        Graphics2D g = (Graphics2D) frame.getGraphics();
        g.setFont(monoFont);
        FontMetrics fontMetrics = g.getFontMetrics();
        // The graphics context is disposed as soon as the metrics are taken, because only the
        // metrics are used afterwards.
        g.dispose();
        // Width fits 20 monospaced characters plus the field's insets and one extra pixel.
        Insets insets = uNameTextField.getInsets();
        int insetWidth = insets.left + insets.right;
        int textWidth = fontMetrics.stringWidth("12345678901234567890");
        // For example, 7-pixel characters give a text width of 140, and insets of 3 left and 3
        // right make a preferred width of 147.
        int desiredWidth = textWidth + insetWidth + 1;

        Dimension dim = new Dimension(desiredWidth, (int) desiredHeight);
        uNameTextField.setPreferredSize(dim);

        uNameToolTip = factory.createToolTipText(res.getString("user.name.tooltip"), CommercialActivationComponentName.USERNAME_USER_NAME_TOOLTIP);
        // Only the tooltip text is copied onto the field; the JToolTip object itself is kept for
        // getToolTipForUserName.
        uNameTextField.setToolTipText(uNameToolTip.getToolTipText());

        add(layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);

        final WIPanelBuilder panelBuilder = createPanelBuilder();

        panelBuilder.addRow(new JComponent[]{boldLabel});
        panelBuilder.addRow(new JComponent[]{myTopPane});
        panelBuilder.addRow(new JComponent[]{userNameLabel, uNameTextField});

        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        final String key = "user.title";
        final String myTitle = res.getString(key);
        setDefaults(nextButton, uNameTextField, myTitle);
    }

    /**
     * A name is rejected only when the architecture string lacks "win" and the name holds a space,
     * so an empty name passes. For example, "jo smith" fails on an architecture without "win" and
     * passes on one with it.
     */
    private boolean isValidUserName(final String userName) {
        boolean validUserName = true;
        if (!arch.contains("win")) {
            if (userName.contains(" ")) {
                validUserName = false;
            }
        }
        return validUserName;
    }

    private void showWarning(final InstUtilResourceBundle res,
                             final OptionPaneHandler paneHandler) {
        final String title = res.getString("other.warn.spaces.title");
        final MessageFormat messageFormat = new MessageFormat(title);
        final String myTitle = messageFormat.format(new Object[]{userString});
        // The same MessageFormat is reused: the title is formatted first, then the pattern is
        // swapped for the message, whose arguments are the lowercased label and the default name.
        messageFormat.applyPattern(res.getString("other.warn.spaces.message.self"));
        final String msg = messageFormat.format(
                new Object[]{
                        userString.toLowerCase(),
                        defaultUserName
                }
        );
        paneHandler.show(msg, myTitle, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
    }

    @Override
    public void preDisplay() {
        // Sends the field's current text to the controller before the base class's preDisplay, so
        // the controller holds the shown name even if the text has not been edited since it was
        // set.
        panelController.updateMyUserName(uNameTextField.getText());
        super.preDisplay();
    }

    public JButton getNextButton() {
        return nextButton;
    }

    @Override
    public void setUserNameTextField(final String userName) {
        try {
            // Recorded before the document changes, so the warning can cite this name even if
            // setting the text throws.
            defaultUserName = userName;
            // The text is set through the document's setTextWithoutCheck instead of the field's
            // setText; a BadLocationException is caught here and not passed on.
            userNameDocument.setTextWithoutCheck(userName);
        } catch (BadLocationException e) {
        }
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public WIPanel getPanel() {
        return this;
    }

    JButton getBackButton() {
        return backButton;
    }

    JTextComponent getUNameTextField() {
        return uNameTextField;
    }

    JToolTip getToolTipForUserName() {
        return uNameToolTip;
    }

}
