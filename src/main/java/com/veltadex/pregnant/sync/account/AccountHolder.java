/*
 * Holds the single UserAccount, created when this holder is first initialized.
 */
package com.veltadex.pregnant.sync.account;

final class AccountHolder {
    public static UserAccount instance = new UserAccount((byte) 0);
}
