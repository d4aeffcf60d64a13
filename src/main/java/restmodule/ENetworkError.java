/*
 * Network error kinds; LvgDeepLinkActivity always reports NONE.
 */
package restmodule;

public enum ENetworkError {
    NONE
}
