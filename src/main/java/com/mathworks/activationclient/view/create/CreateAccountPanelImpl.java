/*
 * Builds the account-creation form with e-mail, e-mail retype, password, password retype, first
 * name, last name and activation key fields, plus Back, Next, Cancel and Help buttons. Each
 * field's document gets an AdapterDocumentListener whose setAdapterField forwards the new text to
 * the matching controller method, so the controller holds the form state and the panel only
 * displays it. preDisplay sends all current values to the controller again before the panel is
 * shown. Button actions call into the controller, which decides navigation.
 */
package com.mathworks.activationclient.view.create;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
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
import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

final class CreateAccountPanelImpl extends CommercialActivationPanel implements CreateAccountPanel {
    
    /**
     * Kept as a field so the controller can enable or disable Next through setNextButtonEnabled.
     */
    private final JButton nextButton;
    private final JButton backButton;
    
    private final CreateAccountPanelController controller;

    private final JTextComponent emailField;
    private final JTextComponent firstNameField;
    private final JTextComponent lastNameField;
    private final JTextComponent activationKeyField;
    private final JTextComponent retypeEmailField;
    private final JPasswordField passwordField;
    private final JPasswordField retypePasswordField;
    
	/**
	 * All components are built here, so the controller must be usable at construction: the
	 * constructor reads getActivationKey and registers listeners that call the update methods.
	 */
	CreateAccountPanelImpl(final InstWizardIntf app, final CreateAccountPanelController controller) {
		super(app, CommercialActivationComponentName.AC_CREATE_PANEL);
		this.controller = controller;
		final InstUtilResourceBundle resources = app.getResources();
        final SwingComponentFactory componentFactory = app.getSwingComponentFactory();

        // keyString serves both as the text-field argument for the key field and, further down, as
        // the text of its label.
        final String keyString = resources.getString("label.key");
        activationKeyField = componentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_ACTIVATION_KEY_FIELD, keyString);

        final ButtonFactory buttonFactory = app.getButtonFactory();
        backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				controller.backButton();
			}         
        }, CommercialActivationComponentName.AC_CREATE_BACK_BUTTON);

        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				controller.nextButton();
			}         
        }, CommercialActivationComponentName.AC_CREATE_NEXT_BUTTON);
             
        final JButton cancel = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_CREATE_CANCEL_BUTTON);
        
        final JButton help = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
        	@Override
        	public void actionPerformed(final ActionEvent event) {
        		controller.helpButton();
        	}
        }, CommercialActivationComponentName.AC_CREATE_HELP_BUTTON);
        
		// The bold heading is the "create.bold" pattern with the "step.1" text as argument {0}.
		final WIEditorPane arrowPane = new WIEditorPane(app,
				MessageFormat.format(resources.getString("create.bold"),
						resources.getString("step.1")));
		
		final String createText = resources.getString("create.text");
		final WIEditorPane textPane = new WIEditorPane(app, createText);
		
		final String emailString = resources.getString("label.email");
		final JTextComponent emailLabel = componentFactory.createLabelNonWrapping(emailString);
		
		final String retypeEmailString = resources.getString("label.email.retype");
		final JTextComponent retypeEmailLabel = componentFactory.createLabelNonWrapping(retypeEmailString);
		
		final String passwordString = resources.getString("label.password");
		final JTextComponent passwordLabel = componentFactory.createLabelNonWrapping(passwordString);
		
		final String retypePasswordString = resources.getString("label.password.retype");
		final JTextComponent retypePasswordLabel = componentFactory.createLabelNonWrapping(retypePasswordString);
		
		final String firstString = resources.getString("label.first");
		final JTextComponent firstLabel = componentFactory.createLabelNonWrapping(firstString);
		
		final String lastString = resources.getString("label.last");
		final JTextComponent lastLabel = componentFactory.createLabelNonWrapping(lastString);
        
		final JTextComponent keyText = componentFactory.createLabelNonWrapping(keyString);

		final String bottomCreateText = resources.getString("create.bottom");
		final WIEditorPane bottomTextPane = new WIEditorPane(app, bottomCreateText);

		// Each field gets its label string as its accessible name, because the visible label is a
		// separate component. The password fields are created without a label string, so this is
		// where theirs is set.
		emailField = componentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_EMAIL_FIELD, emailString);
		emailField.getAccessibleContext().setAccessibleName(emailString);
		emailField.getDocument().addDocumentListener(new AdapterDocumentListener(emailField) {
			@Override
			protected void setAdapterField(final String newText) {
				controller.updateEmailAddress(newText);
			}
		});

		retypeEmailField = componentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_RETYPE_EMAIL_FIELD, retypeEmailString);
		retypeEmailField.getAccessibleContext().setAccessibleName(retypeEmailString);
		retypeEmailField.getDocument().addDocumentListener(new AdapterDocumentListener(retypeEmailField) {
			@Override
			protected void setAdapterField(final String newText) {
				controller.updateRetypedEmailAddress(newText);
			}
		});

		passwordField = componentFactory.createPasswordField(CommercialActivationComponentName.AC_CREATE_PASSWORD_FIELD);
		passwordField.getAccessibleContext().setAccessibleName(passwordString);
		passwordField.getDocument().addDocumentListener(new AdapterDocumentListener(passwordField) {
			@Override
			protected void setAdapterField(final String newText) {
				controller.updatePassword(newText);
			}
		});

		retypePasswordField = componentFactory.createPasswordField(CommercialActivationComponentName.AC_CREATE_RETYPE_PASSWORD_FIELD);
		retypePasswordField.getAccessibleContext().setAccessibleName(retypePasswordString);
		retypePasswordField.getDocument().addDocumentListener(new AdapterDocumentListener(retypePasswordField) {
			@Override
			protected void setAdapterField(final String newText) {
				controller.updateRetypedPassword(newText);
			}
		});
		
		firstNameField = componentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_FIRST_NAME_FIELD, firstString);
		firstNameField.getAccessibleContext().setAccessibleName(firstString);
		firstNameField.getDocument().addDocumentListener(new AdapterDocumentListener(firstNameField) {
			@Override
			protected void setAdapterField(final String newText) {
				controller.updateFirstName(newText);
			}
		});
		
		lastNameField = componentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_LAST_NAME_FIELD, lastString);
		lastNameField.getAccessibleContext().setAccessibleName(lastString);
		lastNameField.getDocument().addDocumentListener(new AdapterDocumentListener(lastNameField) {
			@Override
			protected void setAdapterField(final String newText) {
				controller.updateLastName(newText);
			}
		});

		// This listener is registered before the prefill below, so text placed in the key field by
		// setText goes through the same listener as typed text.
		activationKeyField.getDocument().addDocumentListener(new AdapterDocumentListener(activationKeyField){
			@Override
			protected void setAdapterField(final String newText) {
				controller.setActivationKey(newText);
			}
		});

		// Prefills only when the controller already holds a non-empty key; otherwise the field
		// keeps whatever the text-field factory gave it.
		final String activationKey = controller.getActivationKey();
		if (activationKey != null && !activationKey.isEmpty()) {
			activationKeyField.setText(activationKey);
		}


		add(layoutButtons(new JButton[] { backButton, nextButton }, new JButton[] { cancel, help}), BorderLayout.SOUTH);

		// The rows are added top to bottom in display order: heading, intro text, six label/field
		// pairs, key pair, then closing text. The center area is built with the privacy-policy
		// link variant.
		final WIPanelBuilder panelBuilder = createPanelBuilder();
		panelBuilder.addRow(arrowPane);
		panelBuilder.addRow(textPane);
		panelBuilder.addRow(emailLabel, emailField);
		panelBuilder.addRow(retypeEmailLabel, retypeEmailField);
		panelBuilder.addRow(passwordLabel, passwordField);
		panelBuilder.addRow(retypePasswordLabel, retypePasswordField);
		panelBuilder.addRow(firstLabel, firstNameField);
		panelBuilder.addRow(lastLabel, lastNameField);
        panelBuilder.addRow(keyText, activationKeyField);
		panelBuilder.addRow(bottomTextPane);
        add(panelBuilder.buildPanelWithPrivacyPolicyLink(), BorderLayout.CENTER);

		final String title = resources.getString("create.title");
		// Passes the Next button, the e-mail field and the panel title to the shared panel setup.
		setDefaults(nextButton, emailField, title);
	}

    /**
     * Copies every field into the controller before delegating to super.preDisplay. This way the
     * controller matches the screen even if its state changed while the panel was hidden, for
     * example after a Back/Next round trip. getPassword returns a char array, so it is wrapped in
     * a new String to fit the String-based update methods.
     */
    @Override
    public void preDisplay() {
        // Ensure that we keep up to date with whats entered in the panel
        controller.updateEmailAddress(emailField.getText());
        controller.updateRetypedEmailAddress(retypeEmailField.getText());
        controller.updatePassword(new String(passwordField.getPassword()));
        controller.updateRetypedPassword(new String(retypePasswordField.getPassword()));
        controller.updateFirstName(firstNameField.getText());
        controller.updateLastName(lastNameField.getText());
        controller.setActivationKey(activationKeyField.getText());

        super.preDisplay();
    }

	public JButton getNextButton() {
		return nextButton;
	}

	@Override
	public void setNextButtonEnabled(final boolean enabled) {
		nextButton.setEnabled(enabled);
	}
	
	@Override
	public WIPanel getPanel(){
		return this;
	}

	/**
	 * These accessors are package-private, so they expose the raw components only to code in this
	 * package.
	 */
	JTextComponent getKeyField() {
		return activationKeyField;
	}

	JTextComponent getEmailField() {
		return emailField;
	}

	JTextComponent getLnameField() {
		return lastNameField;
	}

	JTextComponent getNameField() {
		return firstNameField;
	}

	JButton getBackButton() {
		return backButton;
	}
}
