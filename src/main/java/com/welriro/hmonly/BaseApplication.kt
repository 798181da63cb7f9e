/*
 * Application entry class that takes all its behaviour from HarmonyApplication and adds nothing.
 */
package com.welriro.hmonly

import ohos.abilityshell.HarmonyApplication

class BaseApplication : HarmonyApplication()
