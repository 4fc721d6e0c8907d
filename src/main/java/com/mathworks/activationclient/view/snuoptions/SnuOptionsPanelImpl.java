/*
 * Builds the wizard page that offers two radio choices, SNU and INU, with a heading, a release-
 * and platform-specific link pane, and Back, Next, Cancel and Help buttons. Button actions forward
 * to the controller. Next first reports which option is selected, so the controller can set the
 * follow-up command, and then advances. The SNU option starts selected, so Next is enabled as soon
 * as the page appears.
 */
package com.mathworks.activationclient.view.snuoptions;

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
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.text.JTextComponent;

final class SnuOptionsPanelImpl extends CommercialActivationPanel implements SnuOptionsPanel {

    /**
     * Kept as a field because setNextButtonEnabled and getNextButton use it after init returns; it
     * stays null until init runs.
     */
    private JButton nextButton;

    SnuOptionsPanelImpl(InstWizardIntf app) {
        super(app, CommercialActivationComponentName.SNU_OPTIONS_PANEL);
    }

    /**
     * Must be called once, after construction and before the panel is used; the factory calls it
     * and then registers the panel with the controller.
     */
    void init(final SnuOptionsPanelController aController) {
        final InstWizardIntf app = getApp();
        final ButtonFactory buttonFactory = app.getButtonFactory();
        final InstUtilResourceBundle bundle = getResources();

        // Radio buttons
        final WIMultilineRadioButton snuRadioButton = new WIMultilineRadioButton(app, bundle.getString("snuoptions.snu"));
        snuRadioButton.getButton().setName(CommercialActivationComponentName.SNU_OPTIONS_RB_SNU.toString());

        final WIMultilineRadioButton inuRadioButton = new WIMultilineRadioButton(app, bundle.getString("snuoptions.inu"));
        inuRadioButton.getButton().setName(CommercialActivationComponentName.SNU_OPTIONS_RB_INU.toString());

        // Buttons
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK,
                new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        aController.backButton();
                    }
                },
                CommercialActivationComponentName.SNU_OPTIONS_BACK_BUTTON
        );
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT,
                new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        // Order matters: updateModelSnu or updateModelInu stores the Next command
                        // in the controller, so calling nextButton first would act before the
                        // choice is recorded. Because both buttons share one group, not-SNU means
                        // INU.
                        if (snuRadioButton.getButton().isSelected()) {
                            aController.updateModelSnu();
                        } else {
                            aController.updateModelInu();
                        }
                        aController.nextButton();
                    }
                },
                CommercialActivationComponentName.SNU_OPTIONS_NEXT_BUTTON
        );
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.SNU_OPTIONS_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP,
                new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        aController.helpButton();
                    }
                },
                CommercialActivationComponentName.SNU_OPTIONS_HELP_BUTTON
        );

        // Top label
        SwingComponentFactory componentFactory = app.getSwingComponentFactory();
        final JTextComponent label = componentFactory.createLabel(bundle.getString("snuoptions.label"));

        // The link text pattern is filled by MessageFormat with two arguments: the release-number
        // string and the current platform's architecture string.
        final JEditorPane linkPane = componentFactory.createWIEditorPane(
                app,
                MessageFormat.format(
                        bundle.getString("snuoptions.inu.link"),
                        bundle.getString("releasenum.text"),
                        new PlatformImpl().getArchString()),
                CommercialActivationComponentName.SNU_OPTIONS_LINK
        );

        // Selecting either option enables Next. Deselection is ignored, and nothing in this class
        // disables the button again.
        snuRadioButton.getButton().addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setNextButtonEnabled(true);
                }
            }
        });

        inuRadioButton.getButton().addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setNextButtonEnabled(true);
                }
            }
        });

        // The group makes the two options mutually exclusive, which the Next handler's if/else
        // relies on.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(snuRadioButton.getButton());
        buttonGroup.add(inuRadioButton.getButton());

        // Lay out panel
        add(layoutButtons(
                new JButton[] { backButton, nextButton },
                new JButton[] { cancelButton, helpButton }), BorderLayout.SOUTH);

        // Option rows fill the centre above the bottom button bar and are stacked in this order:
        // heading label, link pane, SNU option, INU option.
        WIPanelBuilder builder = createPanelBuilder();
        builder.addRow(new JComponent[] { label });
        builder.addRow(new JComponent[] { linkPane });
        builder.addRow(new JComponent[] { snuRadioButton });
        builder.addRow(new JComponent[] { inuRadioButton });

        add(builder.buildPanel(), BorderLayout.CENTER);

        // Non-opaque, so the wrappers do not paint their own background over the panel's.
        inuRadioButton.setOpaque(false);
        snuRadioButton.setOpaque(false);
        // Selected after the listeners are attached, so the SNU listener fires and enables Next;
        // the page therefore opens with SNU chosen.
        snuRadioButton.getButton().setSelected(true);

        setDefaults(nextButton, snuRadioButton, bundle.getString("snuoptions.title"));
    }

    public WIPanel getPanel() {
        return this;
    }

    public void setNextButtonEnabled(final boolean status) {
        nextButton.setEnabled(status);
    }

    public JButton getNextButton() {
        return nextButton;
    }
}
