// Stand-in for the TopOn/AnyThink ad SDK (com.anythink): extra facts passed when a splash closes.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
