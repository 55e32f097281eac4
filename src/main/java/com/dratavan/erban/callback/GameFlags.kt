package com.dratavan.erban.callback

import com.dratavan.xchat_android_core.Env

/** Switches of the SUD game SDK. */
object GameFlags {
    /** The SDK runs against SUD's test environment unless the app talks to the release server. */
    @JvmField
    val IS_TEST_ENV = Env.getCurrentEnv() != Env.EnvType.Release
}
