// Stands in for Raid Dens' raid crystal block entity.
package com.necro.raid.dens.common.blocks.entity;

import net.minecraft.class_2586;

public class RaidCrystalBlockEntity extends class_2586 {
}
