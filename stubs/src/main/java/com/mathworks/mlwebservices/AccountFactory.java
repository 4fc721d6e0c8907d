// Working replacement (outside library): creates accounts.
package com.mathworks.mlwebservices;

public interface AccountFactory {
    /** A new, empty account. */
    Account createAccount();
}
