package com.dratavan.treasure_box.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * What one opening of a box (or one radish pull) won: the prizes, and whether it was a special
 * result.
 */
@Data
public class OpenBoxResult implements Serializable {
    private List<PrizeInfo> prizeItemList;
    private boolean specialStatus;
}
