package gc

/** The code's shrunk name for org.greenrobot.eventbus.Subscribe. */
typealias Subscribe = org.greenrobot.eventbus.Subscribe
