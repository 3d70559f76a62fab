package com.evvevo.welcome

import kotlin.jvm.internal.Ref

/**
 * 按kind分派执行WelcomeActivity中的跳转回调
 */
class WelcomeActivityTask(flag: Ref.BooleanRef, activity: WelcomeActivity, kind: Int) :
    Runnable {

    private var flag: Ref.BooleanRef = flag //标志
    private var kind :Int = 0
    private var activity: WelcomeActivity? = null

    /**
     * Repeats the property initialisers so kind and activity take the constructor values.
     */
    init {
        this.flag = flag
        this.kind = kind
        this.activity = activity
    }
    override fun run() {
        when(kind){
            // Kind 0 runs the single jump; any other value runs the error-path jump, and both need
            // activity to be set.
            0->WelcomeActivity.startJumpOnce(activity!!,flag)
            else->`WelcomeActivity$startAf$1`.onAfErrorJump(activity!!,flag)
        }
    }

}
