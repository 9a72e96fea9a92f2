package com.raldador.race.data;

/**
 * An extra car attribute of an upgrade (only named by CarInfo.setUpgradeInfo).
 */
public class AttributeExt {
}
