package com.garvito.azwfq.bean;

/**
 * Element type of Shop.activities. No code reads its members, so it declares none.
 */
public class ShopActivityTag {
}
