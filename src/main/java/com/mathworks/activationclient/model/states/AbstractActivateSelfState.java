/*
 * Base for states that activate for the model's own account. It announces itself with an
 * ActivatingForSelf message and passes validation when that account has a non-null, non-empty user
 * name. Its shared methods are final, so subclasses add only activation, the utilities and the
 * result message type.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ActivatingForSelf;
import com.mathworks.activationclient.model.message.ActivationMessage;
import com.mathworks.mlwebservices.Account;

abstract class AbstractActivateSelfState implements ActivateState {

    protected final ActivationModel activationModel;
    protected final WebServiceCaller webServiceCaller;
    protected String licenseString;

    AbstractActivateSelfState(ActivationModel activationModel, WebServiceCaller webServiceCaller) {
        this.activationModel = activationModel;
        this.webServiceCaller = webServiceCaller;
    }

    public final void notifyState() {
        activationModel.sendMessage(new ActivatingForSelf());
    }

    public final void validate()  {
        boolean allGood = false;
        final String myUserName = activationModel.getAccount().getUserName();
        // A null name and "" both give false; any other name, even a single space, gives true.
        if(null != myUserName && !"".equalsIgnoreCase(myUserName)) {
            allGood = true;
        }
        activationModel.sendMessage(createValidateMessage(allGood));
    }

    protected abstract ActivationMessage createValidateMessage(boolean allGood);

    public final Account getAccount() {
        return activationModel.getAccount();
    }

    public final String getLicenseString() {
        return licenseString;
    }
}
