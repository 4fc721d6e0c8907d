/*
 * Shows the activation key entry screen: a key label and text field, plus help text that links to
 * a localized help path resolved under the controller's root directory. Each edit to the field is
 * forwarded to the controller through a document listener, so the controller holds the current key
 * without waiting for Next. Back, Next and Help clicks are passed to the controller, and this view
 * keeps no navigation logic of its own. preDisplay re-sends the field's text each time the panel
 * is about to show, so controller state matches the screen.
 */
package com.mathworks.activationclient.view.key;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.PlatformImpl;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * View part of the activation key panel
 */
final class ActivationKeyPanelImpl extends CommercialActivationPanel implements ActivationKeyPanel {
	private final JButton fNextButton;
	private final ActivationKeyPanelController controller;
	private final JTextComponent keyField;
	private final JButton backButton;

	/**
	 * The controller must already answer getRootDir here, because the help path is resolved while
	 * the panel is being built.
	 */
	ActivationKeyPanelImpl(final InstWizardIntf app, final ActivationKeyPanelController controller) {
		super(app, CommercialActivationComponentName.AC_KEY_PANEL);
		this.controller = controller;

		final InstUtilResourceBundle res = getResources();

		final String enterActivationKey = res.getString("label.key");
		final SwingComponentFactory swingComponentFactory = app.getSwingComponentFactory();
		final JTextComponent activationKeyLabel = swingComponentFactory.createLabel(enterActivationKey);
		keyField = swingComponentFactory.createTextField(CommercialActivationComponentName.AC_KEY_AK_FIELD, enterActivationKey);

		// Forwards the text that the adapter reports on document changes to the controller as the
		// new activation key.
		keyField.getDocument().addDocumentListener(new AdapterDocumentListener(keyField) {
			protected void setAdapterField(final String text) {
				controller.updateActivationKey(text);
			}
		});

		final ButtonFactory buttonFactory = app.getButtonFactory();
		backButton = buttonFactory.createButton(
				WIButtonProperties.BACK,
				new AbstractAction() {
					public void actionPerformed(final ActionEvent e) {
						controller.backButton();
					}
				},
				CommercialActivationComponentName.AC_KEY_BACK_BUTTON);

		// Next does no checking in the view; validation, if any, belongs to the controller's
		// nextButton.
		fNextButton = buttonFactory.createButton(
				WIButtonProperties.NEXT,
				new AbstractAction() {
					public void actionPerformed(final ActionEvent e) {
						controller.nextButton();
					}
				},
				CommercialActivationComponentName.AC_KEY_NEXT_BUTTON);

		final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_KEY_CANCEL_BUTTON);

		final JButton helpButton = buttonFactory.createButton(
				WIButtonProperties.HELP,
				new AbstractAction() {
					public void actionPerformed(final ActionEvent e) {
						controller.helpButton();
					}
				},
				CommercialActivationComponentName.AC_KEY_HELP_BUTTON);

		final JComponent topLabel = swingComponentFactory.createLabel(res.getString("key.top"));
		topLabel.setFont(getBoldFont());

		// The key.bottom pattern receives the help path as argument 0. For example, a pattern "See
		// {0}" with path p yields "See p".
		final String str = res.getString("key.bottom");
		final MessageFormat format = new MessageFormat(str);
		final PlatformImpl platform = new PlatformImpl();
		final String helpRelativePath = platform.getLocalizedHelpPath(res.getString("help.key"), controller.getRootDir());
		final String bottomText = format.format(new Object[]{helpRelativePath});

		// The editor pane renders the formatted help text below the key field.
		final WIEditorPane pane = new WIEditorPane(app, bottomText);

		add(layoutButtons(new JButton[]{backButton, fNextButton},
				new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);

		final WIPanelBuilder keyPanelBuilder = createPanelBuilder();
		keyPanelBuilder.addRow(new JComponent[]{topLabel});
		// The label and the field share one row, so the label sits beside the input.
		keyPanelBuilder.addRow(new JComponent[]{activationKeyLabel, keyField});
		keyPanelBuilder.addRow(new JComponent[]{pane});

		add(keyPanelBuilder.buildPanel(), BorderLayout.CENTER);

		final String title = res.getString("key.title");
		setDefaults(fNextButton, keyField, title);
	}

	/**
	 * Reports the field's current text before the base display logic runs. This matters when the
	 * panel is revisited with no new edits, since no document event would have fired.
	 */
	public void preDisplay() {
		controller.updateActivationKey(keyField.getText());
		super.preDisplay();
	}

	public JButton getNextButton() {
		return fNextButton;
	}
	
	public void setNextButtonEnabled(boolean enabled){
		fNextButton.setEnabled(enabled);
	}

	public WIPanel getPanel() {
		return this;
	}


	/**
	 * These package-private accessors expose components to other code in this package.
	 */
	JButton getBackButton() {
		return backButton;
	}

	JTextComponent getKeyField() {
		return keyField;
	}
}
