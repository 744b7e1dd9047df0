/* Stand-in for the UC game SDK's exception: called without an Activity. */
package cn.uc.gamesdk.exception;

public class AliLackActivityException extends Exception {
}
