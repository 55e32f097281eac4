package com.dratavan.erban.ui.im.recent;

import lombok.Data;

/** A group's server extension: its type (0 plain, 1 hall, 2 MiniWorld). */
@Data
public class TeamExt {
    private int type;
}
