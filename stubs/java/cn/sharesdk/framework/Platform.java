/*
 * Stand-in for ShareSDK's share platform. The app only receives it in the share callback.
 */
package cn.sharesdk.framework;

public class Platform {
}
