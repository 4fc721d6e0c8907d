/*
 * Builds a wizard screen with one yes/no question, where Next is enabled only while the yes radio
 * button is selected. Back and Next clicks are forwarded to the controller, which decides where
 * navigation goes. The constructor creates no components, so init must run before the panel is
 * used. nextButton is assigned only in init, so setNextButtonEnabled and getNextButton depend on
 * init having run.
 */
package com.mathworks.activationclient.view.guiltscreen;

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
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

/**
 * Class representing the user interface for the Guilt panel
 */
class GuiltPanelImpl extends CommercialActivationPanel implements GuiltPanel {

	/**
	 * Stays null until init assigns it.
	 */
	private JButton nextButton;

	GuiltPanelImpl(InstWizardIntf app) {
		super(app, CommercialActivationComponentName.STUDENT_GUILT_PANEL);
	}

    /**
     * Creates every component, wires the listeners, and places the buttons at the bottom and the
     * question rows in the centre.
     */
    void init(final GuiltPanelController controller) {

		final InstWizardIntf app = getApp();
		ButtonFactory buttonFactory = app.getButtonFactory();
		
		final InstUtilResourceBundle res = getResources();
		
		final JRadioButton yesRadioButton = new JRadioButton(res.getString("student.yes"));
		yesRadioButton.setName(CommercialActivationComponentName.STUDENT_GUILT_RB_YES.toString());
		final JRadioButton noRadioButton = new JRadioButton(res.getString("student.no"));
		noRadioButton.setName(CommercialActivationComponentName.STUDENT_GUILT_RB_NO.toString());

		final JButton backButton = buttonFactory.createButton(
				WIButtonProperties.BACK,
				new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						controller.backButton();
					}
                },
				CommercialActivationComponentName.STUDENT_GUILT_BACK_BUTTON);
		
		// Next goes straight to the controller's confirmation step. Clicks can only arrive while
		// yes is selected, because the radio listeners keep the button disabled otherwise.
		nextButton = buttonFactory.createButton(
				WIButtonProperties.NEXT,
				new AbstractAction() {
					public void actionPerformed(ActionEvent e) {
						controller.gotoConfirmationPanel();
					}
				},
				CommercialActivationComponentName.STUDENT_GUILT_NEXT_BUTTON);
		
		// Next stays disabled until the user answers "yes"
		setNextButtonEnabled(false);

		final JButton cancelButton = buttonFactory.createCancelButton(
				CommercialActivationComponentName.STUDENT_GUILT_CANCEL_BUTTON);

		final SwingComponentFactory swingComponentFactory = app.getSwingComponentFactory();
		final JTextComponent studentTextLabel = swingComponentFactory.createLabel(
				res.getString("student.text"));
		
		final JTextComponent studentQuestionLabel = swingComponentFactory.createLabel(
				res.getString("student.text2"));
		studentQuestionLabel.setFont(getBoldFont());
		
		// Only SELECTED events act. The DESELECTED event fired on the button being left is
		// ignored, because the newly selected button's own listener sets the state.
		yesRadioButton.addItemListener(
			new ItemListener() {
				public void itemStateChanged(final ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						setNextButtonEnabled(true);
					}
				}
			}
		);
		
		// Switching back to no disables Next again. For example, yes then no leaves Next disabled.
		noRadioButton.addItemListener(
			new ItemListener() {
				public void itemStateChanged(final ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) {
						setNextButtonEnabled(false);
					}
				}
			}
		);

	    // The group makes the two choices exclusive. Neither starts selected, which matches Next
	    // starting disabled.
	    final ButtonGroup radioButtonGroup = new ButtonGroup();
	    radioButtonGroup.add(yesRadioButton);
	    radioButtonGroup.add(noRadioButton);
	    
		add (layoutButtons(new JButton[]{backButton, nextButton},
						   new JButton[]{cancelButton}), BorderLayout.SOUTH);

		final WIPanelBuilder guiltPanelBuilder = createPanelBuilder();

		guiltPanelBuilder.addRow(new JComponent[]{studentTextLabel});
		guiltPanelBuilder.addRow(new JComponent[]{studentQuestionLabel});
		guiltPanelBuilder.addRow(new JComponent[]{yesRadioButton});
		guiltPanelBuilder.addRow(new JComponent[]{noRadioButton});
		
		add (guiltPanelBuilder.buildPanel(), BorderLayout.CENTER);
		
		
		// Setting the radio buttons non-opaque lets the panel's background show through behind
		// them.
		noRadioButton.setOpaque(false);
		yesRadioButton.setOpaque(false);

		setDefaults(nextButton,  yesRadioButton,res.getString("student.title"));
    }
	
	public WIPanel getPanel() {
		return this;
	}
    
    /**
     * Also used by the yes and no listeners to toggle the button.
     */
    public void setNextButtonEnabled(boolean enabled){
    	nextButton.setEnabled(enabled);
    }
    
    public JButton getNextButton(){
    	return nextButton;
    }
}
