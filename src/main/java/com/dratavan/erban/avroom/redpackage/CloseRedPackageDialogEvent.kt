package com.dratavan.erban.avroom.redpackage

/**
 * Posted when the user leaves for another room's red packet: an open send dialog closes.
 */
class CloseRedPackageDialogEvent
