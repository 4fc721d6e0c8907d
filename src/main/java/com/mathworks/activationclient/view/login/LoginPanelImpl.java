/*
 * Builds the login page of the activation wizard. It shows a bold heading and a log-in radio
 * choice with email and password fields under it. A forgot-password pane and a create-account
 * radio choice follow. Back and Next sit on the left of the button bar, and Cancel and Help on the
 * right. Edits in both text fields are pushed to the LoginPanelController through
 * AdapterDocumentListener subclasses, and button presses and radio changes go to the matching
 * controller methods. The LoginPanel setters let callers switch the radio choice and enable or
 * disable the fields and the Next button. A ButtonGroup makes the two radio choices exclusive.
 */
package com.mathworks.activationclient.view.login;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.mwswing.MJMultilineRadioButton;
import com.mathworks.mwswing.MJUtilities;
import com.mathworks.mwswing.SelectAllOnFocusListener;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

final class LoginPanelImpl extends CommercialActivationPanel implements LoginPanel {
    private final JButton nextButton;
    private final JButton backButton;
    private final JTextComponent emailField;
    private final JPasswordField passwordField;
    private final JRadioButton loginRadioButton;
    private final JRadioButton createAccountRadioButton;
    private final LoginPanelController controller;

    LoginPanelImpl(final InstWizardIntf wIntf, final LoginPanelController controller) {
        super(wIntf, CommercialActivationComponentName.AC_LOGIN_PANEL);
        this.controller = controller;

        final InstUtilResourceBundle bundle = getResources();
        //--------------------------------
        // Email field
        //--------------------------------
        final SwingComponentFactory compFact = wIntf.getSwingComponentFactory();
        emailField = compFact.createTextField(CommercialActivationComponentName.AC_LOGIN_EMAIL_FIELD);
        // Each time the listener's hook runs, the text it supplies is passed to
        // controller.setEmailAddress, so the controller holds the field's value.
        emailField.getDocument().addDocumentListener(
            new AdapterDocumentListener(emailField) {
                protected void setAdapterField(final String string) {
                    controller.setEmailAddress(string);
                }
            });

        //--------------------------------
        // Password field
        //--------------------------------
        passwordField = compFact.createPasswordField(CommercialActivationComponentName.AC_LOGIN_PASSWORD_FIELD);
        // Same pattern as the email field; the password reaches the controller as a String through
        // setPassword.
        passwordField.getDocument().addDocumentListener(
            new AdapterDocumentListener(passwordField) {
                protected void setAdapterField(final String s) {
                    controller.setPassword(s);
                }
            });

//-----------------------
// Buttons
//-----------------------

// Back button
        final ButtonFactory buttonFactory = wIntf.getButtonFactory();
        backButton = buttonFactory.createButton(
            WIButtonProperties.BACK,
            new AbstractAction() {
                public void actionPerformed(final ActionEvent e) {
                    controller.backButton();
                }
            }, CommercialActivationComponentName.AC_LOGIN_BACK_BUTTON);

//Next button
        nextButton = buttonFactory.createButton(
            WIButtonProperties.NEXT,
            new AbstractAction() {
                public void actionPerformed(final ActionEvent e) {
                    controller.nextButton();
                }
            }, CommercialActivationComponentName.AC_LOGIN_NEXT_BUTTON);

        // Cancel gets no action from this class; its behaviour comes entirely from the button
        // factory.
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_LOGIN_CANCEL_BUTTON);

        final JButton helpButton = buttonFactory.createButton(
            WIButtonProperties.HELP,
            new AbstractAction() {
                public void actionPerformed(final ActionEvent e) {
                    controller.helpButton();
                }
            }, CommercialActivationComponentName.AC_LOGIN_HELP_BUTTON);

        final String emailLabelText = bundle.getString("label.email");
        final JTextComponent emailLabel = compFact.createLabelNonWrapping(emailLabelText);
        final String passwordLabelText = bundle.getString("label.password");
        final JTextComponent passwordLabel = compFact.createLabelNonWrapping(passwordLabelText);
        // The labels are separate components, so the fields get accessible names from the same
        // label text.
        emailField.getAccessibleContext().setAccessibleName(emailLabelText);
        passwordField.getAccessibleContext().setAccessibleName(passwordLabelText);

        final JComponent boldLabel = compFact.createLabel(bundle.getString("login.bold"));
        final Font boldFont = getBoldFont();
        boldLabel.setFont(boldFont);

        // The instances are not stored; each constructor is called only for its effect on the
        // given field.
        new SelectAllOnFocusListener(emailField);
        new SelectAllOnFocusListener(passwordField);

        //----------------------------------------
        // Login radio button
        //----------------------------------------
        final String loginText = bundle.getString("login.can");
        final MJMultilineRadioButton loginMultilineButton = new MJMultilineRadioButton(loginText, true);
        loginRadioButton = loginMultilineButton.getRadioButton();
        loginRadioButton.getAccessibleContext().setAccessibleName(loginText);
        loginRadioButton.addItemListener(new ItemListener() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                final int state = itemEvent.getStateChange();
                // Only selection is forwarded here. When this button loses selection, the
                // create-account listener reports false instead.
                if (state == ItemEvent.SELECTED) {
                    controller.setLoggingIn(true);
                }
            }
        });

        //----------------------------------------
        // Create account radio button
        //----------------------------------------
        final String createAccountText = bundle.getString("login.create");
        final MJMultilineRadioButton createAccountMultilineButton = new MJMultilineRadioButton(createAccountText);
        createAccountRadioButton = createAccountMultilineButton.getRadioButton();
        createAccountRadioButton.getAccessibleContext().setAccessibleName(createAccountText);
        createAccountRadioButton.addItemListener(new ItemListener() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                // Runs for both SELECTED and DESELECTED, calling setLoggingIn(false) either way.
                // When the user picks log-in, ButtonGroup deselects this button before it selects
                // the other. So false is reported first and the log-in listener's true arrives
                // last, leaving the controller with true.
                controller.setLoggingIn(false);
            }
        });

        // Grouping makes selecting one radio button clear the other, which the listeners above
        // depend on.
        final ButtonGroup grp = new ButtonGroup();
        grp.add(loginRadioButton);
        grp.add(createAccountRadioButton);

        final String forgotSt = bundle.getString("forgotpassword");

        final WIEditorPane forgotPasswordPane = new WIEditorPane(wIntf, forgotSt);

        //-----------------------
        // Buttons
        //-----------------------
        final JButton[] leftButtons = {backButton, nextButton};

        final JButton[] rightButtons = {cancelButton, helpButton};

        // Back and Next go on the left of the button bar, and Cancel and Help on the right.
        add(layoutButtons(leftButtons, rightButtons), BorderLayout.SOUTH);

        final JPanel outerMain = new JPanel(new GridBagLayout());
        final int tBorder = getSpace();
        final int tGap = tBorder / 2;

        add(outerMain, BorderLayout.NORTH);

        //  Now we're dealing with things in the main panel.
        final GridBagConstraints mainConstraints = new GridBagConstraints();
        mainConstraints.anchor = GridBagConstraints.NORTHWEST;

        final int tMainWidth = this.getMainImageWidth();
        mainConstraints.insets = new Insets(tBorder, tMainWidth, tGap, tBorder);
        mainConstraints.gridx = 1;
        mainConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainConstraints.gridheight = 1;
        // The heading spans both grid columns, the label column at gridx 1 and the field column at
        // gridx 2.
        mainConstraints.gridwidth = 2;

        //-----------------------
        // Add the bold label
        //-----------------------
        outerMain.add(boldLabel, mainConstraints);

        // The log-in choice also spans both columns, with a smaller top inset than the heading.
        mainConstraints.gridy = 1;
        //----------------------------
        // Add the login radio button
        //----------------------------
        mainConstraints.insets = new Insets(tGap, tMainWidth, tGap, tBorder);
        outerMain.add(loginMultilineButton, mainConstraints);

        mainConstraints.gridy++;
        mainConstraints.anchor = GridBagConstraints.WEST;
        //----------------------------
        // Add the email label
        //----------------------------
        final int checkboxIndent = MJUtilities.getCheckBoxIndent();
        // Field labels are indented by the checkbox indent beyond the image width, so they sit
        // further right than the radio button above.
        mainConstraints.insets = new Insets(tGap, tMainWidth + checkboxIndent, tGap, tGap);
        // Label and field now each take one column, so gridwidth drops from 2 to 1.
        mainConstraints.gridwidth = 1;
        outerMain.add(emailLabel, mainConstraints);

        //-------------------------------------------
        // Add the email text box
        //-------------------------------------------
        mainConstraints.gridx = 2;
        mainConstraints.insets = new Insets(tGap, tGap, tGap, tBorder);
        mainConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Only the field column gets horizontal weight, so extra width goes to the text boxes and
        // not the labels.
        mainConstraints.weightx = 1.0;
        outerMain.add(emailField, mainConstraints);

        mainConstraints.gridy++;
        mainConstraints.gridx = 1;
        // The constraints object is reused, so weightx and fill must be reset here. Otherwise the
        // password label would inherit the field's stretch settings.
        mainConstraints.weightx = 0;
        mainConstraints.fill = GridBagConstraints.NONE;
        //-----------------------
        // Add the password label
        //-----------------------
        mainConstraints.insets = new Insets(tGap, tMainWidth + checkboxIndent, 0, tGap);
        outerMain.add(passwordLabel, mainConstraints);

        //-------------------------------------------
        // Add the password text box
        //-------------------------------------------
        mainConstraints.gridx = 2;
        mainConstraints.insets = new Insets(tGap, tGap, 0, tBorder);
        mainConstraints.fill = GridBagConstraints.HORIZONTAL;
        mainConstraints.weightx = 1.0;
        outerMain.add(passwordField, mainConstraints);

        mainConstraints.gridy++;
        mainConstraints.anchor = GridBagConstraints.NORTHWEST;
        //-----------------------
        // Add the forgot password text
        //-----------------------
        mainConstraints.insets = new Insets(0, tGap, tGap, tBorder);
        outerMain.add(forgotPasswordPane, mainConstraints);

        mainConstraints.gridx = 1;
        mainConstraints.gridy++;
        //----------------------------
        // Add the create account radio button
        //----------------------------
        mainConstraints.insets = new Insets(tGap, tMainWidth, tBorder, tBorder);
        mainConstraints.gridwidth = 2;
        // As the last row, the create-account choice takes all spare vertical space, keeping the
        // rows above packed at the top.
        mainConstraints.weighty = 1.0;
        outerMain.add(createAccountMultilineButton, mainConstraints);

        final String title = bundle.getString("login.title");
        setDefaults(nextButton, emailField, title);

        outerMain.setOpaque(false);
        loginMultilineButton.setOpaque(false);
        createAccountMultilineButton.setOpaque(false);
    }

    public WIPanel getPanel() {
        return this;
    }

    /**
     * Both buttons are set explicitly. If the selection changes, their item listeners run and
     * report the choice back through controller.setLoggingIn.
     */
    public void setLoggingIn(boolean loggingIn) {
        loginRadioButton.setSelected(loggingIn);
        createAccountRadioButton.setSelected(!loggingIn);
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public void setEmailTextFieldEnabled(boolean enabled) {
        emailField.setEnabled(enabled);
    }

    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public void setPasswordFieldEnabled(boolean enabled) {
        passwordField.setEnabled(enabled);
    }

    /**
     * Package-private accessors give same-package code direct access to the components built in
     * the constructor.
     */
    JButton getBackButton() {
        return backButton;
    }

    JTextComponent getEmailField() {
        return emailField;
    }

    JPasswordField getPasswordField() {
        return passwordField;
    }

    JRadioButton getLoginRadioButton() {
        return loginRadioButton;
    }

    JRadioButton getCreateAccountRadioButton() {
        return createAccountRadioButton;
    }

}
