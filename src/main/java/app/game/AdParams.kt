package app.game

/**
 * Ad parameters of one team, from the schedule option's team ad entries.
 */
class AdParams
