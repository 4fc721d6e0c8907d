/*
 * Controls the user-name panel. setPanel fills the text field from the model and arms the next
 * button, each edit is written to the model and validated, and dispatch reacts to the
 * ValidMyUserName result. A valid name leads to the student guilt panel when the model marks the
 * user as a student, and to the confirmation panel otherwise; an invalid name clears the
 * next-button command.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidMyUserName;
import com.mathworks.activationclient.view.username.UserNamePanel;
import com.mathworks.activationclient.view.username.UserNamePanelController;

public class UserNamePanelControllerImpl extends BasePanelController implements UserNamePanelController {

    private UserNamePanel panel;

    public UserNamePanelControllerImpl(ApplicationController applicationController,
                                       ActivationModel model,
                                       ControllerCommandFactory commandFactory) {
        super(applicationController, model, commandFactory);
    }

    public final void setPanel(UserNamePanel panel) {
        assert  this.panel == null;
        this.panel = panel;
        final String userName = model.getUserName();
        this.panel.setUserNameTextField(userName);

        ControllerCommand command;
        // This is the same choice dispatch makes, so the button is armed before any validation and
        // agrees with later results.
        if (model.getIsStudent()) {
            command = commandFactory.createShowStudentGuiltPanelCommand();
        } else {
            command = commandFactory.createShowConfirmationPanelCommand();
        }
        setNextButtonCommand(command);
        super.setPanel(panel);
    }

    public void updateMyUserName(String myUserName) {
        model.setUserNameForSelf(myUserName);
        // The returned boolean is ignored here; the next button is updated in dispatch instead.
        model.validateMyUserName();
    }

    void dispatch(ValidMyUserName message) {
        if (message.getValue()) {

            ControllerCommand command;
            if (model.getIsStudent()) {
                command = commandFactory.createShowStudentGuiltPanelCommand();
            } else {
                command = commandFactory.createShowConfirmationPanelCommand();
            }
            setNextButtonCommand(command);
        } else {
            setNextButtonCommand(null);
        }
    }

    @Override
    String getHelpPath() {
        return "help.user";
    }

}
