/*
 * Builds the confirmation page: a bold header, an editor pane whose text the controller fills in,
 * and Back, Next, Cancel and Help buttons. Back, Next and Help only forward to the controller;
 * Cancel comes from the button factory with no action passed here. The text pane stays empty until
 * setConfirmationText is called, and the Next button is kept so it can be enabled or returned
 * after construction.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

/**
 * Shows the confirmation text that the controller builds; Next goes to the controller, which
 * activates.
 */
final class ConfirmationPanelImpl extends CommercialActivationPanel implements ConfirmationPanel {
    /**
     * Kept as a field because getNextButton and setNextButtonEnabled need it after the
     * constructor.
     */
    private final JButton nextButton;
    /**
     * Kept so setConfirmationText can replace its content later.
     */
    private final JEditorPane textPane;

    ConfirmationPanelImpl(final InstWizardIntf app, final ConfirmationPanelController controller) {
        super(app, CommercialActivationComponentName.CONFIRM_PANEL);

        // All fixed texts come from the panel's resource bundle by key.
        final InstUtilResourceBundle res = getResources();
        final SwingComponentFactory componentFactory = app.getSwingComponentFactory();

        final JTextComponent header = componentFactory.createLabel(res.getString("confirm.1"));
        header.setFont(getBoldFont());
        // Created with empty text under its own component name.
        textPane = componentFactory.createWIEditorPane(app, "", CommercialActivationComponentName.CONFIRM_TEXT_PANE);

        final ButtonFactory buttonFactory = app.getButtonFactory();
        // Each action only forwards the press; all navigation logic sits in the controller.
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.CONFIRM_BACK_BUTTON);
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.nextButton();
            }
        }, CommercialActivationComponentName.CONFIRM_NEXT_BUTTON);
        // No action is passed for Cancel; its behaviour comes with the button from the factory.
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.CONFIRM_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.CONFIRM_HELP_BUTTON);

        // Back and Next form the first group, Cancel and Help the second.
        add(layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(header);
        // Header first, then the text, each on its own row.
        panelBuilder.addRow(textPane);
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        // Next fills both button arguments of setDefaults, and the title is read from the bundle.
        setDefaults(nextButton, nextButton, res.getString("confirm.title"));
    }

    public void setConfirmationText(final String text) {
        // Replaces the whole text; nothing is appended.
        textPane.setText(text);
    }

    public WIPanel getPanel() {
        // The panel is itself a WIPanel, so no wrapper is made.
        return this;
    }

    public JButton getNextButton() {
        return nextButton;
    }

    public void setNextButtonEnabled(final boolean enabled) {
        nextButton.setEnabled(enabled);
    }
}
