/*
 * Builds the last activation wizard step by filling a resource message pattern with the machine
 * ID, user label, user name and release number, then showing the result in a scrolling printable
 * pane below an information icon. The Back, Finish and Help actions forward to the controller, and
 * Print prints the same pane. The view can later replace the text, hide the icon or disable Finish
 * through the NextStepsPanel methods.
 */
package com.mathworks.activationclient.view.steps;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.PrintableEditorPane;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.actions.PrintAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * Final wizard panel. It shows the printable next-steps text the view sets, with an optional icon,
 * and offers Back, Print, Finish and Help.
 */
public class NextStepsPanelImpl extends CommercialActivationPanel implements NextStepsPanel {

    /**
     * Created with the FINISH properties and passed to setDefaults; setNextButtonEnabled and
     * getNextButton both act on this one button.
     */
    private final JButton nextButton;

    private final JButton backButton;

    private final PrintableEditorPane stepsPane;

    /**
     * Uses the look-and-feel information icon and starts visible; showIcon only toggles its
     * visibility.
     */
    private final JLabel icon = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));

    /**
     * The controller's machine ID and user name are read once here, so later changes to them show
     * only if the text is set again through setContentPaneText.
     */
    NextStepsPanelImpl(final InstWizardIntf app, final NextStepsPanelController controller) {

        super(app, CommercialActivationComponentName.STEPS_PANEL);

        InstUtilResourceBundle resources = app.getResources();

        String stepsText = resources.getString("steps.text");
        // steps.text is parsed as a MessageFormat pattern, so single quotes in the resource act as
        // escapes rather than literal text.
        MessageFormat format = new MessageFormat(stepsText);
        String releaseNumber = resources.getString("releasenum.text");

        String archName = MachineInfo.getArch();
        // The key depends on the architecture, so every architecture reported by MachineInfo needs
        // its own label.user.<arch> resource.
        String userLabel = resources.getString("label.user." + archName);
        // The placeholders are {0} machine ID, {1} architecture-specific user label, {2} user name
        // and {3} release number. The order must match steps.text.
        stepsText = format.format(new Object[] {controller.getMachineID(), userLabel, controller.getUserName(), releaseNumber});
        stepsPane = app.getSwingComponentFactory().createPrintableEditorPane(app, stepsText, CommercialActivationComponentName.STEPS_TEXT_PANE);
        
        JScrollPane scrollPane = new JScrollPane(stepsPane);
        // A 0x0 preferred viewport stops long text from enlarging the panel. The size comes from
        // the BOTH fill and the weights of 1 instead.
        scrollPane.getViewport().setPreferredSize(new Dimension(0, 0));

        ButtonFactory buttonFactory = app.getButtonFactory();
        Action backAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                controller.backButton();
            }
        };
        Action nextAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                controller.nextButton();
            }
        };
        // Bound to stepsPane, the same pane that setContentPaneText changes.
        Action printAction = new PrintAction(app, stepsPane);
        Action helpAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                controller.helpButton();
            }
        };

        backButton = buttonFactory.createButton(WIButtonProperties.BACK, backAction, CommercialActivationComponentName.STEPS_BACK_BUTTON);
        // The next button is labelled Finish but still calls controller.nextButton.
        nextButton = buttonFactory.createButton(WIButtonProperties.FINISH, nextAction, CommercialActivationComponentName.STEPS_FINISH_BUTTON);
        JButton printButton = buttonFactory.createButton(WIButtonProperties.PRINT, printAction, CommercialActivationComponentName.STEPS_PRINT_BUTTON);
        JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, helpAction, CommercialActivationComponentName.STEPS_HELP_BUTTON);

        // Back, Print and Finish are passed as one group in that order, with Help as a separate
        // group.
        add(layoutButtons(new JButton[] {backButton, printButton, nextButton}, new JButton[] {helpButton}), BorderLayout.SOUTH);

        JPanel workingPanel = new JPanel(new GridBagLayout());
        final int space = getSpace();
        add(workingPanel, BorderLayout.CENTER);
        GridBagConstraints constraints = new GridBagConstraints();
        int mainImageWidth = getMainImageWidth();
        // A left inset of getMainImageWidth() moves the icon and the text right by that width; the
        // other sides get the standard spacing.
        constraints.insets = new Insets(space, mainImageWidth, space, space);
        icon.setName(CommercialActivationComponentName.STEPS_ICON.toString());
        constraints.anchor = GridBagConstraints.WEST;
        // The icon uses row 0 with no fill, anchored west.
        workingPanel.add(icon, constraints);
        // This constraints object is reused, so the scroll pane keeps the same insets and west
        // anchor, and only its row, fill and weights change.
        constraints.gridy = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        // With weights of 1 this row takes all extra space in both directions, so the text area
        // grows with the window and the icon row keeps its natural height.
        workingPanel.add(scrollPane, constraints);

        String panelName = resources.getString(("steps.title"));
        // The Finish button is passed for both button arguments, together with the title read from
        // steps.title.
        setDefaults(nextButton, nextButton, panelName);
        // Not opaque, so the parent panel's background shows around the icon and scroll pane.
        workingPanel.setOpaque(false);
    }

    @Override
    public void preDisplay() {
        InstWizardIntf app = getApp();
        // This runs before each display, so the window's accessible name matches this step.
        app.getAccessibleContext().setAccessibleName(app.intlString("steps.accessible"));
    }

    public void setContentPaneText(final String text) {
        // Replaces the whole text formatted in the constructor; no placeholders are filled here.
        stepsPane.setText(text);
    }

    public void showIcon(final boolean visible) {
        icon.setVisible(visible);
    }

    public WIPanel getPanel() {
        return this;
    }

    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public JButton getBackButton() {
        return backButton;
    }
}
