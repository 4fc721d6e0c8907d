/*
 * Builds the last page of the activation wizard: a bold message above a start-MATLAB checkbox,
 * with a single Finish button in the bottom button bar. The Finish button calls the
 * FinalPanelController's nextButton. Each checkbox toggle calls startMatlab with the new selected
 * state. The FinalPanel methods let callers preselect or hide the checkbox, enable the button, or
 * replace the bold text with a restart message. The message and checkbox sit in a GridBagLayout
 * panel in the NORTH region, and the buttons are in SOUTH.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class FinalPanelImpl extends CommercialActivationPanel implements FinalPanel {
    private final JButton fNextButton;
    private final JCheckBox startMatlabCheckBox;
    private final JTextComponent boldLabel;

    FinalPanelImpl(InstWizardIntf wIntf, final FinalPanelController controller) {
        super(wIntf, CommercialActivationComponentName.FINAL_PANEL);

        // The action only delegates to the controller, so what finishing does is decided there and
        // not in this panel.
        fNextButton = wIntf.getButtonFactory().createButton(WIButtonProperties.FINISH,
            new AbstractAction() {
                /**
                 * {@inheritDoc}
                 */
                @Override
                public void actionPerformed(final ActionEvent e) {
                    controller.nextButton();
                }
            }, CommercialActivationComponentName.FINAL_FINISH_BUTTON);

        final InstUtilResourceBundle bundle = getResources();
        //----------------------
        // Bold label
        //----------------------
        final String boldLabelText = bundle.getString("final.bold");
        final SwingComponentFactory compFact = wIntf.getSwingComponentFactory();
        boldLabel = compFact.createLabel(boldLabelText);
        final Font boldFont = getBoldFont();
        boldLabel.setFont(boldFont);

        //-------------------------------
        // Start MATLAB check box
        //-------------------------------
        final String matlabLabel = bundle.getString("final.matlab");
        startMatlabCheckBox = compFact.createCheckBox(matlabLabel, CommercialActivationComponentName.FINAL_START_MATLAB_CHECKBOX);
        // The listener is kept for the panel's lifetime and reports user clicks and programmatic
        // changes alike.
        startMatlabCheckBox.addItemListener(new ItemListener() {
            /**
             * {@inheritDoc}
             */
            @Override
            public void itemStateChanged(final ItemEvent itemEvent) {
                // Item events fire for both selection and deselection, so the controller receives
                // true on SELECTED and false on DESELECTED for every toggle.
                final int state = itemEvent.getStateChange();
                controller.startMatlab(state == ItemEvent.SELECTED);
            }
        });

        //-----------------------
        // Buttons
        //-----------------------
        final JButton[] buttons = {fNextButton};

        // The right-hand array is empty, so the bar gets only the Finish button.
        add(layoutButtons(buttons, new JButton[0]), BorderLayout.SOUTH);
        final JPanel outerMain = new JPanel(new GridBagLayout());
        final int tBorder = getSpace();
        // Integer half of the border spacing, used between the two rows; for example a space of 11
        // gives a gap of 5.
        final int tGap = tBorder / 2;

        add(outerMain, BorderLayout.NORTH);

        //  Now we're dealing with things in the main panel.
        final GridBagConstraints mainConstraints = new GridBagConstraints();
        mainConstraints.gridy = 0;
        mainConstraints.anchor = GridBagConstraints.NORTHEAST;
        mainConstraints.fill = GridBagConstraints.HORIZONTAL;
        final int tMainWidth = this.getMainImageWidth();
        // The left inset equals the main image width, so the content starts clear of that width on
        // the left.
        mainConstraints.insets = new Insets(tBorder, tMainWidth, tGap, tBorder);
        mainConstraints.gridx = 1;
        mainConstraints.gridheight = 1;
        mainConstraints.weightx = 1.0;
        //-----------------------
        // Add the bold label
        //-----------------------
        outerMain.add(boldLabel, mainConstraints);

        mainConstraints.gridy++;
        // The checkbox is the last row, so weighty 1 gives it all spare vertical space and keeps
        // both rows pushed to the top.
        mainConstraints.weighty = 1;
        //----------------------------
        // Add the start MATLAB checkbox
        //----------------------------
        mainConstraints.insets = new Insets(tGap, tMainWidth, tBorder, tBorder);
        outerMain.add(startMatlabCheckBox, mainConstraints);

        final String title = bundle.getString("final.title");

        setDefaults(fNextButton, fNextButton, title);

        // Non-opaque components let the parent panel's background show through behind the content.
        outerMain.setOpaque(false);
        startMatlabCheckBox.setOpaque(false);
    }

    @Override
    public void setStartMatlabSelected(boolean startMatlab) {
        // setSelected fires an ItemEvent when the state actually changes, so this also reaches
        // controller.startMatlab through the listener above.
        startMatlabCheckBox.setSelected(startMatlab);
    }

    @Override
    public void setStartMatlabVisible(boolean visible) {
        startMatlabCheckBox.setVisible(visible);
    }

    @Override
    public void updateLabelToAdviseRestart() {
        final InstUtilResourceBundle bundle = getResources();
        final String restartMsg = bundle.getString("final.restart");
        // Overwrites the text set from final.bold; nothing in this class sets it back.
        boldLabel.setText(restartMsg);
    }

    @Override
    public JButton getNextButton() {
        return fNextButton;
    }

    @Override
    public void setNextButtonEnabled(final boolean enabled) {
        fNextButton.setEnabled(enabled);
    }

    @Override
    public WIPanel getPanel() {
        return this;
    }

    /**
     * Package-private so code in the same package can reach the checkbox directly.
     */
    JCheckBox getStartMatlabCheckBox() {
        return startMatlabCheckBox;
    }
}
