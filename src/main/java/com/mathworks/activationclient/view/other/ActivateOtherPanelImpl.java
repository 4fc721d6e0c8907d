/*
 * Builds the screen where the user chooses to activate for themselves or for someone else. The
 * self option has a username field; the other option has email, first name, last name and username
 * fields. Every field edit is pushed to the controller, and selecting a radio button tells the
 * controller which mode applies. setActivatingSelf and setActivatingOther switch which fields are
 * editable. Next checks the selected mode's trimmed username against a platform rule, then either
 * advances through the controller or shows a warning dialog. preDisplay re-sends all field values
 * so the controller matches the screen.
 */
package com.mathworks.activationclient.view.other;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.activationclient.view.UserNameDocument;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

final class ActivateOtherPanelImpl extends CommercialActivationPanel implements ActivateOtherPanel {
	private final JButton nextButton;
	private final JTextComponent myUsernameField;
	private final JTextComponent fNameField;
	private final JTextComponent lNameField;
	private final JTextComponent emailField;
	private final JTextComponent otherUsernameField;
	private final JRadioButton meRadioButton;
	private final JRadioButton otherRadioButton;
	private final JButton backButton;
	private final ActivateOtherPanelController controller;
	private final JComponent myUsernameLabel;
	private final JComponent otherUsernameLabel;
	private final UserNameDocument myUserNameDocument;
	/**
	 * Machine architecture string, read once at construction. It selects the platform-specific
	 * user label and decides whether spaces are allowed in usernames.
	 */
	private final String arch;
	/**
	 * Localized label looked up under the key "label.user." plus arch. It is reused in labels, in
	 * the info text, and in the warning title and message.
	 */
	private final String userString;
	/**
	 * The name last passed to setUserNameFieldText, used as argument 1 in the warning message. It
	 * is null until that method runs.
	 */
	private String defaultUserName;

	/**
	 * Components are built and laid out first, and the document listeners are attached at the end.
	 * The self username field gets its replacement document only after layout.
	 */
	ActivateOtherPanelImpl(
		final InstWizardIntf app,
			final ActivateOtherPanelController controller,
			final OptionPaneHandler optionPaneHandler) {
		super(app, CommercialActivationComponentName.OTHER_PANEL);
		arch = MachineInfo.getArch();
		
		this.controller = controller;

		final InstUtilResourceBundle res = getResources();
		userString = res.getString("label.user." + arch);
		
		final ButtonFactory buttonFactory = app.getButtonFactory();
		backButton = buttonFactory.createButton(
				WIButtonProperties.BACK,
				new AbstractAction() {
					public void actionPerformed(final ActionEvent e) {
						controller.backButton();
					}
				},
                CommercialActivationComponentName.OTHER_BACK_BUTTON);

		nextButton = buttonFactory.createButton(
				WIButtonProperties.NEXT,
				new AbstractAction() {
					// Only the selected mode's username is checked, after trimming, so surrounding
					// spaces never cause a warning. If neither radio button is selected, the click
					// does nothing. On success, the controller's mode is set again just before
					// nextButton, so the two agree when it advances.
					public void actionPerformed(final ActionEvent e) {
						if(meRadioButton.isSelected()){
							final String userName = myUsernameField.getText().trim();
							if(isValidUserName(userName)){
								controller.activatingForSelf();
								controller.nextButton();
							} else {
								// Passing true selects the self-mode warning message.
								showWarning(res, optionPaneHandler, true);
							}
						} else if(otherRadioButton.isSelected()) {
							final String userName = otherUsernameField.getText().trim();
							if(isValidUserName(userName)){
								controller.activatingForOther();
								controller.nextButton();
							} else {
								showWarning(res, optionPaneHandler, false);
							}
						}
					}
				},
				CommercialActivationComponentName.OTHER_NEXT_BUTTON);

		final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.OTHER_CANCEL_BUTTON);

		final JButton helpButton = buttonFactory.createButton(
				WIButtonProperties.HELP,
				new AbstractAction() {
					public void actionPerformed(final ActionEvent e) {
						controller.helpButton();
					}
				},
                CommercialActivationComponentName.OTHER_HELP_BUTTON);

		final String boldTopStr = res.getString("other.bold");
		final SwingComponentFactory swingComponentFactory = app.getSwingComponentFactory();
		final JTextComponent topLabel = swingComponentFactory.createLabel(boldTopStr);
		topLabel.setFont(getBoldFont());

		final String str = res.getString("user.top");
		final MessageFormat format = new MessageFormat(str);
		// Lowercases the label for use mid-sentence but restores the capital W in "windows". For
		// example, "Windows Logon Name" becomes "Windows logon name".
		final String platformUserString = userString.toLowerCase(Locale.getDefault()).replaceAll("windows", "Windows");
		final String infoStr = format.format(new Object[]{platformUserString});

		final WIEditorPane pane = new WIEditorPane(app, infoStr);

		final String otherStr = res.getString("other.user.bottom");

		final JTextComponent otherUserLabel = swingComponentFactory.createLabelNonWrapping(otherStr);
		meRadioButton = swingComponentFactory.createRadioButton(res.getString("other.me"),
                CommercialActivationComponentName.OTHER_SELF_RB);
		// Only SELECTED events are reported. When the group switches selection, the DESELECTED
		// event on the other button is ignored, and that button's own listener reports the new
		// mode.
		meRadioButton.addItemListener(new ItemListener() {
			public void itemStateChanged(final ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					controller.activatingForSelf();
				}
			}
		});
		// The label with the colon appended serves both username labels.
		final String userNameString = userString + res.getString("colon");
		myUsernameLabel = swingComponentFactory.createLabelNonWrapping(userNameString);
		myUsernameField = swingComponentFactory.createTextField(CommercialActivationComponentName.OTHER_MY_USERNAME_FIELD, userString);
		final JToolTip userNameToolTipComp = swingComponentFactory.createToolTipText(res.getString("user.name.tooltip"),CommercialActivationComponentName.OTHER_MY_USERNAME_TOOLTIP);
		myUsernameField.setToolTipText(userNameToolTipComp.getToolTipText());

		otherUsernameField = swingComponentFactory.createTextField(CommercialActivationComponentName.OTHER_OTHER_USERNAME_FIELD, userNameString);
		final JToolTip otherUserNameToolTipComp = swingComponentFactory.createToolTipText(res.getString("other.user.tooltip"),CommercialActivationComponentName.OTHER_OTHER_USERNAME_TOOLTIP);
		otherUsernameField.setToolTipText(otherUserNameToolTipComp.getToolTipText());

		otherRadioButton = swingComponentFactory.createRadioButton(res.getString("other.other"),
                CommercialActivationComponentName.OTHER_OTHER_RB);
		otherRadioButton.addItemListener(new ItemListener() {
			public void itemStateChanged(final ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					controller.activatingForOther();
				}
			}
		});

		// The group makes "me" and "other" mutually exclusive.
		final ButtonGroup radioButtonGroup = new ButtonGroup();
		radioButtonGroup.add(meRadioButton);
		radioButtonGroup.add(otherRadioButton);

		final String firstString = res.getString("label.first");
		final JTextComponent firstNameLabel = swingComponentFactory.createLabelNonWrapping(firstString);
		final String lastString = res.getString("label.last");
		final JTextComponent lastNameLabel = swingComponentFactory.createLabelNonWrapping(lastString);
		final String emailString = res.getString("other.label.email");
		final JTextComponent emailLabel = swingComponentFactory.createLabelNonWrapping(emailString);
		otherUsernameLabel = swingComponentFactory.createLabelNonWrapping(userNameString);
		emailField = swingComponentFactory.createTextField(CommercialActivationComponentName.OTHER_EMAIL_FIELD, emailString);
		fNameField = swingComponentFactory.createTextField(CommercialActivationComponentName.OTHER_FIRST_NAME_FIELD, firstString);
		lNameField = swingComponentFactory.createTextField(CommercialActivationComponentName.OTHER_LAST_NAME_FIELD, lastString);

		add(layoutButtons(new JButton[]{backButton, nextButton},
				new JButton[]{cancelButton, helpButton}), BorderLayout.SOUTH);
		
		final WIPanelBuilder otherPanelBuilder = createPanelBuilder();
		
		otherPanelBuilder.addRow(new JComponent[]{topLabel});
		otherPanelBuilder.addRow(new JComponent[]{pane});
		// Each sub-row places a mode's fields under its own radio button, so the layout shows
		// which inputs belong to which choice.
		otherPanelBuilder.addRow(new JComponent[]{meRadioButton});
		otherPanelBuilder.addSubRow(new JComponent[]{myUsernameLabel, myUsernameField});
		otherPanelBuilder.addRow(new JComponent[]{otherRadioButton});
		otherPanelBuilder.addSubRow(new JComponent[]{otherUserLabel});
		otherPanelBuilder.addSubRow(new JComponent[]{emailLabel, emailField});
		otherPanelBuilder.addSubRow(new JComponent[]{firstNameLabel, fNameField});
		otherPanelBuilder.addSubRow(new JComponent[]{lastNameLabel, lNameField});
		otherPanelBuilder.addSubRow(new JComponent[]{otherUsernameLabel, otherUsernameField});

		add(otherPanelBuilder.buildPanelWithPrivacyPolicyLink(), BorderLayout.CENTER);

		final String title = res.getString("other.title");
		setDefaults(nextButton, meRadioButton, title);

		// Listeners go on the new document rather than the field's original one. After
		// setDocument, the old document no longer receives edits, so a listener on it would never
		// fire.
		myUserNameDocument = new UserNameDocument(res, optionPaneHandler);
		myUserNameDocument.addDocumentListener(new AdapterDocumentListener(myUsernameField) {
			protected void setAdapterField(final String text) {
				controller.setUserNameForSelf(text);
			}
		});
		myUsernameField.setDocument(myUserNameDocument);

		// Each of these listeners forwards its field's edited text to the matching controller
		// setter for the "other" person.
		fNameField.getDocument().addDocumentListener(new AdapterDocumentListener(fNameField) {
			protected void setAdapterField(final String text) {
				controller.setFirstNameForOther(text);
			}
		});

		lNameField.getDocument().addDocumentListener(new AdapterDocumentListener(lNameField) {
			protected void setAdapterField(final String text) {
				controller.setLastNameForOther(text);
			}
		});

		emailField.getDocument().addDocumentListener(new AdapterDocumentListener(emailField) {
			protected void setAdapterField(final String text) {
				controller.setEmailForOther(text);
			}
		});

		otherUsernameField.getDocument().addDocumentListener(new AdapterDocumentListener(otherUsernameField) {
			protected void setAdapterField(final String text) {
				controller.setUserNameForOther(text);
			}
		});
		// Setting the radio buttons non-opaque lets the panel background show through them.
		meRadioButton.setOpaque(false);
		otherRadioButton.setOpaque(false);
	}

	/**
	 * Every name passes where arch contains "win". Elsewhere any space rejects the name; for
	 * example, "jo smith" fails while "josmith" passes.
	 */
	private boolean isValidUserName(final String userName) {
		boolean validUserName = true;
		if (!arch.contains("win")){
			validUserName = !userName.contains(" ");
		}
		return validUserName;
	}

	/**
	 * The title pattern gets userString as argument 0. The message pattern gets the lowercased
	 * label as argument 0 and defaultUserName as argument 1. Only the pattern differs between the
	 * self and other cases. One MessageFormat is reused: applyPattern replaces the title pattern
	 * after the title has been formatted.
	 */
	private void showWarning(
            final InstUtilResourceBundle res,
			final OptionPaneHandler optionPaneHandler,
            final boolean self) {
		final String titleStr = res.getString("other.warn.spaces.title");
		final MessageFormat format = new MessageFormat(titleStr);
		final String title = format.format(new Object[]{userString});

		final String message;
		if(self){
			format.applyPattern(res.getString("other.warn.spaces.message.self"));
			message = format.format(new Object[]{userString.toLowerCase(), defaultUserName});
		} else {
			format.applyPattern(res.getString("other.warn.spaces.message.other"));
			message = format.format(new Object[]{userString.toLowerCase(), defaultUserName});
		}
		optionPaneHandler.show(message, title, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION);
	}

    /**
     * Shows or hides both username label and field pairs together. The email and name fields stay
     * visible either way.
     */
    public void setUserNameRequired(boolean required) {
        myUsernameLabel.setVisible(required);
        myUsernameField.setVisible(required);
        otherUsernameLabel.setVisible(required);
        otherUsernameField.setVisible(required);
    }

	/**
	 * Pushes all five field values to the controller before the base display logic runs, so values
	 * left from an earlier visit are reported even without new edits.
	 */
	public void preDisplay() {
		controller.setUserNameForSelf(myUsernameField.getText());
		controller.setEmailForOther(emailField.getText());
		controller.setFirstNameForOther(fNameField.getText());
		controller.setLastNameForOther(lNameField.getText());
		controller.setUserNameForOther(otherUsernameField.getText());

        super.preDisplay();
    }

	public WIPanel getPanel() {
		return this;
	}

	/**
	 * defaultUserName is assigned before the document write. If BadLocationException is thrown,
	 * the field keeps its previous text while defaultUserName already holds the new name.
	 */
	public void setUserNameFieldText(final String username) {
		try {
			defaultUserName = username;
			myUserNameDocument.setTextWithoutCheck(username);
		} catch (final BadLocationException e) {
			/* Keep going with the current text */
		}
	}

	public JButton getNextButton() {
		return nextButton;
	}

	public void setNextButtonEnabled(boolean enabled){
		nextButton.setEnabled(enabled);
	}

	/**
	 * Enables only the fields of the "other" mode. setSelected(true) fires the other button's item
	 * listener when its state changes, which reports activatingForOther to the controller.
	 */
	public void setActivatingOther() {
		meRadioButton.setSelected(false);
		myUsernameField.setEnabled(false);
		otherRadioButton.setSelected(true);
		fNameField.setEnabled(true);
		lNameField.setEnabled(true);
		emailField.setEnabled(true);
		otherUsernameField.setEnabled(true);
	}

	/**
	 * Mirrors setActivatingOther: only the self username field stays editable. Selecting "me"
	 * fires its listener when its state changes, which reports activatingForSelf.
	 */
	public void setActivatingSelf() {
		meRadioButton.setSelected(true);
		myUsernameField.setEnabled(true);
		otherRadioButton.setSelected(false);
		fNameField.setEnabled(false);
		lNameField.setEnabled(false);
		emailField.setEnabled(false);
		otherUsernameField.setEnabled(false);

	}

	/**
	 * Package-private accessors let code in this package reach individual components.
	 */
	JButton getBackButton() {
		return backButton;
	}

	JTextComponent getEmailField() {
		return emailField;
	}

	JTextComponent getFNameField() {
		return fNameField;
	}

	JTextComponent getLNameField() {
		return lNameField;
	}

	JRadioButton getMeRadioButton() {
		return meRadioButton;
	}

	JTextComponent getMyUnameField() {
		return myUsernameField;
	}

	JRadioButton getOtherRadioButton() {
		return otherRadioButton;
	}

	JTextComponent getOtherUnameField() {
		return otherUsernameField;
	}

    /**
     * setText replaces the document content, which fires that document's listeners, including the
     * adapter added in the constructor.
     */
    public void setOtherFirstName(String firstName) {
        fNameField.setText(firstName);
    }

    public void setOtherLastName(String lastName) {
        lNameField.setText(lastName);
    }

    public void setOtherEmailAddress(String emailAddress) {
        emailField.setText(emailAddress);
    }

    public void setOtherUserName(String userName){
        otherUsernameField.setText(userName);
    }
}
