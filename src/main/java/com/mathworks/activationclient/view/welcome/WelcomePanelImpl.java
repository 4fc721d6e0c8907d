/*
 * Builds the welcome screen in its constructor from the wizard's component and button factories.
 * The screen has a bold header, two grouped radio buttons for online and offline activation, and a
 * Back, Next, Cancel and Help button row. Selecting a radio button calls setActivatingOnline on
 * the controller, and Back, Next and Help forward to its backButton, nextButton and helpButton.
 * The constructor ends by selecting the online choice, so the controller gets
 * setActivatingOnline(true) before the factory has registered the panel with it. Only the Next
 * button outlives the constructor as a field, for later fetching and enabling.
 */
package com.mathworks.activationclient.view.welcome;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

/**
 * First wizard panel: the user chooses to activate over the internet or without it. Each choice
 * is reported to the controller when it is selected.
 */
final class WelcomePanelImpl extends CommercialActivationPanel implements WelcomePanel {
    /**
     * The only button kept after construction, because getNextButton and setNextButtonEnabled act
     * on it once the constructor has returned.
     */
    private final JButton nextButton;

    WelcomePanelImpl(final InstWizardIntf app, final WelcomePanelController controller) {
        // getResources, getBoldFont, createPanelBuilder, layoutButtons and setDefaults used below
        // are all inherited from CommercialActivationPanel.
        super(app, CommercialActivationComponentName.AC_WELCOME_PANEL);

        final InstUtilResourceBundle res = getResources();
        final SwingComponentFactory componentFactory = app.getSwingComponentFactory();

        final JTextComponent header = componentFactory.createLabel(res.getString("welcome.bold"));
        header.setName(CommercialActivationComponentName.AC_WELCOME_HEADER_LABEL.toString());
        header.setFont(getBoldFont());

        final JRadioButton onlineRadioButton = componentFactory.createRadioButton(
                res.getString("welcome.online"), CommercialActivationComponentName.AC_WELCOME_ONLINE_RB);
        final JRadioButton offlineRadioButton = componentFactory.createRadioButton(
                res.getString("welcome.offline"), CommercialActivationComponentName.AC_WELCOME_OFFLINE_RB);
        // Only SELECTED events act, so each change makes exactly one controller call.
        onlineRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                // Clicking offline also sends DESELECTED to the online button; this check keeps
                // that event from reporting true.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    controller.setActivatingOnline(true);
                }
            }
        });
        offlineRadioButton.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    controller.setActivatingOnline(false);
                }
            }
        });
        // The group makes the two choices exclusive. Without it both could be selected at once,
        // and the controller would hear both choices.
        final ButtonGroup group = new ButtonGroup();
        group.add(onlineRadioButton);
        group.add(offlineRadioButton);

        final ButtonFactory buttonFactory = app.getButtonFactory();
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.AC_WELCOME_BACK_BUTTON);
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.nextButton();
            }
        }, CommercialActivationComponentName.AC_WELCOME_NEXT_BUTTON);
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_WELCOME_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(final ActionEvent e) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.AC_WELCOME_HELP_BUTTON);

        // Back and Next form one group and Cancel and Help the other, placed in the strip along
        // the bottom.
        add(layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(header);
        panelBuilder.addRow(onlineRadioButton);
        panelBuilder.addRow(offlineRadioButton);
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        // Non-opaque radio buttons let the panel's background show behind their labels.
        onlineRadioButton.setOpaque(false);
        offlineRadioButton.setOpaque(false);
        // Online is the default; selecting it fires the listener, so the controller hears it once.
        onlineRadioButton.setSelected(true);
        // Hands the Next button, the online radio button and the title text to the base panel.
        setDefaults(nextButton, onlineRadioButton, res.getString("welcome.title"));
    }

    /**
     * The panel is its own WIPanel, so the wizard shows this object directly.
     */
    public WIPanel getPanel() {
        return this;
    }

    public JButton getNextButton() {
        return nextButton;
    }

    /**
     * Nothing in this class disables Next; the controller decides when the user may go on.
     */
    public void setNextButtonEnabled(final boolean enabled) {
        nextButton.setEnabled(enabled);
    }
}
