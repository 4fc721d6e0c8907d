/*
 * A boolean activation message that only passes its value to the base class.
 */
package com.mathworks.activationclient.model.message;

public class InuSelected extends BooleanActivationMessage {

    public InuSelected(boolean value) {
        super(value);
    }

}
