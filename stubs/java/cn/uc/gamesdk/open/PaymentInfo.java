/* Stand-in for the UC game SDK's payment description. */
package cn.uc.gamesdk.open;

public class PaymentInfo {
}
