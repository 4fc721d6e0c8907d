/*
 * Shows the license-type choice as two radio buttons in one ButtonGroup, with Back, Next, Cancel
 * and Help buttons and a formatted link row below them. The choice is read only when Next is
 * pressed: the SNU button maps to updateModel(false) and any other state to updateModel(true), and
 * then control passes to the controller's nextButton. Everything is built in init, which must run
 * before any other method, because nextButton stays null until then. The factory performs that
 * call.
 */
package com.mathworks.activationclient.view.activationmode;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIMultilineRadioButton;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

/**
 * Main SNU/INU License Selection panel, asking the user where to get their license.
 */
class ActivationModeOptionsPanelImpl extends CommercialActivationPanel implements ActivationModeOptionsPanel {

    /**
     * Assigned in init, not in the constructor, so setNextButtonEnabled and getNextButton depend
     * on init having run.
     */
    private JButton nextButton;

    ActivationModeOptionsPanelImpl(final InstWizardIntf app) {
        super(app, CommercialActivationComponentName.SNU_OPTIONS_PANEL);
    }

    /**
     * Creates the controls, wires each button to the controller, lays out the panel, and
     * preselects the SNU option.
     */
    void init(final ActivationModeOptionsPanelController controller){
        final InstWizardIntf app = getApp();
        final ButtonFactory buttonFactory = app.getButtonFactory();
        final InstUtilResourceBundle resources = getResources();

        final WIMultilineRadioButton snuDcRadioButton = new WIMultilineRadioButton(app, resources.getString("snuoptions.snu"));
        snuDcRadioButton.getButton().setName(CommercialActivationComponentName.SNU_OPTIONS_RB_SNU.toString());

        final WIMultilineRadioButton inuRadioButton = new WIMultilineRadioButton(app, resources.getString(
            "snuoptions.inu"));
        inuRadioButton.getButton().setName(CommercialActivationComponentName.SNU_OPTIONS_RB_INU.toString());

        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.SNU_OPTIONS_BACK_BUTTON);
        // The updateModel call comes before nextButton so that the controller already has the
        // chosen mode when it moves the wizard forward.
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                if(snuDcRadioButton.getButton().isSelected())
                	controller.updateModel(false);
                else 
                	controller.updateModel(true);
                controller.nextButton();
            }
        }, CommercialActivationComponentName.SNU_OPTIONS_NEXT_BUTTON);
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.SNU_OPTIONS_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.SNU_OPTIONS_HELP_BUTTON);

        final SwingComponentFactory componentFactory = app.getSwingComponentFactory();
        final JTextComponent labelSnuOptions = componentFactory.createLabel(resources.getString("snuoptions.label"));
        final String releaseNumber = resources.getString("releasenum.text");
        final PlatformImpl platform = new PlatformImpl();
        final String arch = platform.getArchString();

        // The link pattern gets the release number as {0} and the platform architecture string as
        // {1}.
        final JEditorPane link = componentFactory.createWIEditorPane(app,
            MessageFormat.format(resources.getString("snuoptions.inu.link"), releaseNumber, arch),
            CommercialActivationComponentName.SNU_OPTIONS_LINK);

        // Both listeners enable Next on a SELECTED event, so any selection, whether made by the
        // user or by code, makes Next usable.
        snuDcRadioButton.getButton().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    setNextButtonEnabled(true);
                }
            }
        });
        inuRadioButton.getButton().addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(final ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                    setNextButtonEnabled(true);
                }
            }
        });

        // The ButtonGroup makes the two options mutually exclusive, so "not SNU" in the Next
        // handler means INU.
        final ButtonGroup group = new ButtonGroup();
        group.add(snuDcRadioButton.getButton());
        group.add(inuRadioButton.getButton());

        //add the panel
        add(layoutButtons(new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(labelSnuOptions);
        panelBuilder.addRow(snuDcRadioButton);
        panelBuilder.addRow(inuRadioButton);
        panelBuilder.addRow(link);
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        // With opaque set to false, the panel background shows through behind the multiline radio
        // buttons.
        inuRadioButton.setOpaque(false);
        snuDcRadioButton.setOpaque(false);
        // Selecting after the listeners are registered fires the SNU listener, which enables Next
        // before the panel is shown.
        snuDcRadioButton.getButton().setSelected(true);
        setDefaults(nextButton,snuDcRadioButton, resources.getString("snuoptions.title"));

    }

    @Override
    public WIPanel getPanel() {
        return this;
    }

    @Override
    public void setNextButtonEnabled(boolean b) {
        nextButton.setEnabled(b);
    }


    public JButton getNextButton(){
        return nextButton;
    }


}
