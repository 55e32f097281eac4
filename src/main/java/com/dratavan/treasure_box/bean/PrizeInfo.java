package com.dratavan.treasure_box.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * One prize won: its name, count and picture.
 */
@Data
public class PrizeInfo implements Serializable {
    private String prizeName;
    private int prizeNum;
    private String prizeImgUrl;
}
