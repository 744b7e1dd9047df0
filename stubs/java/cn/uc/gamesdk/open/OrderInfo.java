/* Stand-in for the UC game SDK's paid-order event argument. */
package cn.uc.gamesdk.open;

public class OrderInfo {
}
