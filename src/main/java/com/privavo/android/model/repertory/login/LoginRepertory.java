/*
 * Declares a contract with no methods, so it only serves as a type.
 */
package com.privavo.android.model.repertory.login;

public interface LoginRepertory {

}
