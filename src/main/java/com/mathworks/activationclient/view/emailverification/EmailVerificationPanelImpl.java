/*
 * Builds a page with one explanatory label and Back, Next, Cancel and Help buttons; Back, Next and
 * Help only forward to the controller, and Cancel comes from the button factory with no action
 * passed here. The panel keeps no state except the Next button, which getNextButton and
 * setNextButtonEnabled expose so it can be changed after construction.
 */
package com.mathworks.activationclient.view.emailverification;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.text.JTextComponent;

/**
 * Tells the user to verify the new account's e-mail address before going on with Next.
 */
final class EmailVerificationPanelImpl extends CommercialActivationPanel implements EmailVerificationPanel {
    /**
     * Kept as a field because the PanelInterface methods need it after the constructor.
     */
    private final JButton nextButton;

    EmailVerificationPanelImpl(final InstWizardIntf app, final EmailVerificationPanelController controller) {
        super(app, CommercialActivationComponentName.EMAIL_VERIFICATION_PANEL);

        final InstUtilResourceBundle res = getResources();
        final JTextComponent label = app.getSwingComponentFactory().createLabel(res.getString("email.text"));
        // The label's component name is set by hand, since createLabel here receives only the
        // text.
        label.setName(CommercialActivationComponentName.EMAIL_VERIFICATION_LABEL.toString());

        final ButtonFactory buttonFactory = app.getButtonFactory();
        // These buttons use AC_-prefixed component names, unlike the panel's own name.
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.AC_EMAIL_VERIFICATION_BACK_BUTTON);
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.nextButton();
            }
        }, CommercialActivationComponentName.AC_EMAIL_VERIFICATION_NEXT_BUTTON);
        // No action is passed for Cancel; its behaviour comes with the button from the factory.
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_EMAIL_VERIFICATION_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.AC_EMAIL_VERIFICATION_HELP_BUTTON);

        // Back and Next form the first group, Cancel and Help the second.
        add(layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        // A single row holds the label; the page has no input fields.
        panelBuilder.addRow(label);
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        // Next fills both button arguments of setDefaults, and the title is read from the bundle
        // under its own key.
        setDefaults(nextButton, nextButton, res.getString("email.title"));
    }

    public WIPanel getPanel() {
        // The panel is itself a WIPanel, so it returns itself.
        return this;
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public void setNextButtonEnabled(final boolean enabled) {
        nextButton.setEnabled(enabled);
    }
}
