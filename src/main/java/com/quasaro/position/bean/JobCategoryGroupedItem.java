/*
 * Grouped list item for job categories: one constructor builds a header row from a header string,
 * the other wraps an ItemInfo pairing a header with its text.
 */
package com.quasaro.position.bean;

import com.kunminx.linkage.bean.BaseGroupedItem;

/**
 * 描述：列表分组数据项的实体类
 */
public class JobCategoryGroupedItem extends BaseGroupedItem<JobCategoryGroupedItem.ItemInfo> {

  public JobCategoryGroupedItem(boolean isHeader, String header) {
    super(isHeader, header);
  }

  public JobCategoryGroupedItem(ItemInfo item) {
    super(item);
  }

  public static class ItemInfo extends BaseGroupedItem.ItemInfo {
    public ItemInfo(String header, String text) {
      super(header, text);
    }
  }
}
