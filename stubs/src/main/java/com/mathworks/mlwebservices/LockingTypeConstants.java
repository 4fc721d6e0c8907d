// Working replacement (outside library): how an activated licence is locked.
package com.mathworks.mlwebservices;

public enum LockingTypeConstants {
    /** Locked to a user (named-user licence). */
    USER_BASED,
    /** Locked to the computer. */
    COMPUTER_BASED
}
