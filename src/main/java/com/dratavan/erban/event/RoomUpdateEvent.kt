package com.dratavan.erban.event

/** The room's title or introduction changed: the room screen shows the title dialog again. */
class RoomUpdateEvent
