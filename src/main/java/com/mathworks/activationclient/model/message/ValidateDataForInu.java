/*
 * The boolean message ActivateInuForSelfState sends with its validation result.
 */
package com.mathworks.activationclient.model.message;

public final class ValidateDataForInu extends BooleanActivationMessage {

    public ValidateDataForInu(boolean value) {
        super(value);
    }

}
