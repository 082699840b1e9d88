package gc

/** The code's shrunk name for org.greenrobot.eventbus.Subscribe. */
typealias j_2 = org.greenrobot.eventbus.Subscribe
