/*
 * Shows a wizard step where the user either activates from an existing license file or activates
 * without one, and passes every choice to the controller instead of deciding anything itself.
 * Selecting a radio button calls activatingFromLicenseFile with true or false. Any change to the
 * license field's text, whether typed, dropped onto the panel or picked with Browse, reaches
 * controller.setLicenseFile through one document listener. The controller drives the panel back
 * through the interface methods that enable the Next button and the license field with its Browse
 * button.
 */
package com.mathworks.activationclient.view.options;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.TextComponentDropTarget;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WILicenseFileChooser;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.mwswing.FileExtensionFilter;
import com.mathworks.mwswing.MJFileChooserPerPlatform;
import com.mathworks.mwswing.MJMultilineRadioButton;
import com.mathworks.mwswing.MJRadioButton;
import com.mathworks.mwswing.MJUtilities;
import com.mathworks.util.PlatformInfo;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

import static com.mathworks.activationclient.resources.CommercialActivationComponentName.AC_OPTIONS_BACK_BUTTON;
import static com.mathworks.activationclient.resources.CommercialActivationComponentName.AC_OPTIONS_BROWSE_BUTTON;
import static com.mathworks.activationclient.resources.CommercialActivationComponentName.AC_OPTIONS_CANCEL_BUTTON;
import static com.mathworks.activationclient.resources.CommercialActivationComponentName.AC_OPTIONS_HELP_BUTTON;
import static com.mathworks.activationclient.resources.CommercialActivationComponentName.AC_OPTIONS_LICENSE_FIELD;
import static com.mathworks.activationclient.resources.CommercialActivationComponentName.AC_OPTIONS_NEXT_BUTTON;
import static com.mathworks.instwiz.WIButtonProperties.BACK;
import static com.mathworks.instwiz.WIButtonProperties.BROWSE;
import static com.mathworks.instwiz.WIButtonProperties.HELP;
import static com.mathworks.instwiz.WIButtonProperties.NEXT;

/**
 * Builds all of its components in the constructor and holds no state of its own beyond references
 * to them; all decisions live in the controller.
 */
final class ActivationOptionsPanelImpl extends CommercialActivationPanel implements ActivationOptionsPanel {
    private final JButton nextButton;
    private final JTextComponent fLicenseTextField;
    private final JButton fBrowseButton;
    private final JButton backButton;
    private final JRadioButton haveFileRadioButton;
    /**
     * This is the inner button of a multiline wrapper: listeners and the button group use it, but
     * the wrapper is what gets laid out.
     */
    private final MJRadioButton noFileRadioButton;

    /**
     * Builds the components, wires each one to the controller, then lays them out with the button
     * bar at the bottom and a grid in the centre.
     */
    ActivationOptionsPanelImpl(final InstWizardIntf app, final ActivationOptionsPanelController controller) {
        super(app, CommercialActivationComponentName.AC_OPTIONS_PANEL);

        final InstUtilResourceBundle resources = this.getResources();

        fLicenseTextField = app.getSwingComponentFactory().createTextField(AC_OPTIONS_LICENSE_FIELD);
        // The drop target covers the whole panel, so a file dropped anywhere on it ends up in the
        // license field.
        new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new TextComponentDropTarget(app, fLicenseTextField));
        final ButtonFactory buttonFactory = app.getButtonFactory();

        backButton = buttonFactory.createButton(BACK, new AbstractAction() {
            public void actionPerformed(final ActionEvent evt) {
                controller.backButton();
            }
        }, AC_OPTIONS_BACK_BUTTON);

        nextButton = buttonFactory.createButton(NEXT, new AbstractAction() {
            public void actionPerformed(final ActionEvent evt) {
                controller.nextButton();
            }
        }, AC_OPTIONS_NEXT_BUTTON);

        final JButton cancel = buttonFactory.createCancelButton(AC_OPTIONS_CANCEL_BUTTON);
        final JButton help = buttonFactory.createButton(HELP, new AbstractAction() {
            public void actionPerformed(final ActionEvent evt) {
                controller.helpButton();
            }
        }, AC_OPTIONS_HELP_BUTTON);
        final String optionsText = ' ' + resources.getString("options.text");
        final WIEditorPane label = new WIEditorPane(app, optionsText);
        final String noFileRbText = resources.getString("options.rb1");
        final MJMultilineRadioButton noFileMultilineButton = new MJMultilineRadioButton(noFileRbText);
        noFileRadioButton = noFileMultilineButton.getRadioButton();

        // The inner button is given the same option text as its accessible name.
        noFileRadioButton.getAccessibleContext().setAccessibleName(noFileRbText);

        noFileRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                // Deselection events are ignored, so switching between the grouped buttons makes
                // exactly one controller call.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    controller.activatingFromLicenseFile(false);
                }
            }
        });

        final String haveFileRbText = resources.getString("options.rb2");
        haveFileRadioButton = new JRadioButton(haveFileRbText);
        haveFileRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    controller.activatingFromLicenseFile(true);
                }

            }
        });

        // Uses one of two choosers depending on platform. On Macintosh the result comes from a
        // change listener. Elsewhere a modal chooser returns its result directly.
        fBrowseButton = buttonFactory.createButton(BROWSE, new AbstractAction() {
            public void actionPerformed(final ActionEvent evt) {
                if (PlatformInfo.isMacintosh()) {
                    final MJFileChooserPerPlatform fcpp = new MJFileChooserPerPlatform(fLicenseTextField.getText());
                    // Only .lic and .dat files are offered, and with the all-files filter turned
                    // off the user cannot switch to other types.
                    fcpp.addChoosableFileFilter(new FileExtensionFilter("license files", new String[]{"lic", "dat"}, true));
                    fcpp.setAcceptAllFileFilterUsed(false);
                    fcpp.setFileMustExist(true);
                    fcpp.addChangeListener(new ChangeListener() {
                        public void stateChanged(ChangeEvent e) {
                            final MJFileChooserPerPlatform source = (MJFileChooserPerPlatform)e.getSource();
                            // An approval with no selected file is ignored, so the field is not
                            // cleared.
                            if (source.getState() == JFileChooser.APPROVE_OPTION && source.getSelectedFile() != null) {
                                // The field update is posted to the event thread. The resulting
                                // text change then reaches the controller through the document
                                // listener.
                                SwingUtilities.invokeLater(new Runnable() {
                                    public void run() {
                                        final File chosenFile = fcpp.getSelectedFile();
                                        fLicenseTextField.setText(chosenFile.getAbsolutePath());
                                    }
                                });
                            }

                        }
                    });
                    // The return value is not used here; the change listener above handles
                    // approval.
                    fcpp.showOpenDialog(null);
                } else {
                    // The chooser opens at the path currently in the field.
                    final JFileChooser chooser = new WILicenseFileChooser(ActivationOptionsPanelImpl.this.getApp(), fLicenseTextField.getText());
                    // On cancel, the field keeps its previous text.
                    final int result = chooser.showDialog(getApp().getFrame(), null);
                    if (result == JFileChooser.APPROVE_OPTION) {
                        final File selectedFile = chooser.getSelectedFile();
                        fLicenseTextField.setText(selectedFile.getAbsolutePath());
                    }
                }

            }
        }, AC_OPTIONS_BROWSE_BUTTON);

        // The group allows only one selection, so selecting one button fires SELECTED on it and
        // DESELECTED on the other.
        final ButtonGroup bg = new ButtonGroup();
        bg.add(noFileRadioButton);
        bg.add(haveFileRadioButton);
        // Back and Next form one group and Cancel and Help the other.
        final JPanel buttonPanel = layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancel, help});
        this.add(buttonPanel, BorderLayout.SOUTH);
        final JPanel interiorPanel = new JPanel(new GridBagLayout());
        // Half spacing uses integer division, so a space of 9 gives 4 and a space of 10 gives 5.
        final int space = this.getSpace();
        final int halfSpace = space / 2;
        GridBagConstraints constraints = new GridBagConstraints();
        this.add(interiorPanel, BorderLayout.CENTER);
        constraints.anchor = GridBagConstraints.NORTHWEST;
        final int mainImageWidth = this.getMainImageWidth();
        // Each row's left inset equals the main image width. The rows are: 0 the text, 1 the
        // have-file button, 2 the field with Browse, 3 the no-file option.
        constraints.insets = new Insets(space, mainImageWidth, halfSpace, space);
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridheight = 1;
        constraints.gridwidth = 2;
        constraints.weightx = 1.0;
        interiorPanel.add(label, constraints);
        constraints.gridy = 1;
        // The constraints object is reused for every row, so each field changed here carries over
        // to later rows unless it is set again.
        constraints.insets = new Insets(halfSpace, mainImageWidth, 0, space);
        interiorPanel.add(haveFileRadioButton, constraints);
        ++constraints.gridy;
        final int checkBoxIndent = MJUtilities.getCheckBoxIndent();
        // The field is shifted right by the checkbox indent so it lines up under the text of the
        // radio button above.
        constraints.insets = new Insets(0, mainImageWidth + checkBoxIndent, halfSpace, halfSpace);
        constraints.gridwidth = 1;
        interiorPanel.add(fLicenseTextField, constraints);
        constraints.gridx = 2;
        constraints.insets = new Insets(0, halfSpace, halfSpace, space);
        // With zero weight for Browse, the field in column 1 takes all extra width.
        constraints.weightx = 0.0;
        interiorPanel.add(fBrowseButton, constraints);
        constraints.gridx = 1;
        ++constraints.gridy;
        constraints.gridwidth = 2;
        constraints.insets = new Insets(halfSpace, mainImageWidth, space, space);
        // Only the last row has vertical weight, so extra height collects below it and the rows
        // above stay at the top.
        constraints.weighty = 1.0;
        interiorPanel.add(noFileMultilineButton, constraints);
        final String title = resources.getString("options.title");
        this.setDefaults(nextButton, haveFileRadioButton, title);
        // This listener is the single route from the field to the controller.
        fLicenseTextField.getDocument().addDocumentListener(new AdapterDocumentListener(fLicenseTextField) {
            protected void setAdapterField(final String newText) {
                controller.setLicenseFile(newText);
            }
        });
        // Turning off opacity lets the parent panel's background show through these components.
        interiorPanel.setOpaque(false);
        haveFileRadioButton.setOpaque(false);
        noFileMultilineButton.setOpaque(false);
    }

    public JButton getNextButton() {
        return nextButton;
    }

    /**
     * Called by the controller to allow or block moving forward.
     */
    public void setNextButtonEnabled(final boolean set) {
        nextButton.setEnabled(set);
    }

    /**
     * The panel is itself the WIPanel the wizard shows.
     */
    public WIPanel getPanel() {
        return this;
    }

    /**
     * The package-private getters expose the components only within this package.
     */
    JButton getBackButton() {
        return backButton;
    }

    /**
     * Turns off typing and browsing together. The radio buttons stay enabled, so the user can
     * still switch modes.
     */
    public void setLicenseSelectionEnabled(final boolean enabled) {
        fLicenseTextField.setEnabled(enabled);
        fBrowseButton.setEnabled(enabled);
    }

    JButton getFBrowseButton() {
        return fBrowseButton;
    }

    JTextComponent getFLicenseTextField() {
        return fLicenseTextField;
    }

    JRadioButton getHaveFileRadioButton() {
        return haveFileRadioButton;
    }

    MJRadioButton getNoFileRadioButton() {
        return noFileRadioButton;
    }
}
