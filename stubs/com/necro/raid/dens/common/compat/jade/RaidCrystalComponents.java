// Stands in for Raid Dens' Jade provider for the raid crystal.
package com.necro.raid.dens.common.compat.jade;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.ITooltip;
import snownee.jade.api.config.IPluginConfig;

public class RaidCrystalComponents {
	/**
	 * Adds no lines here, so every tooltip line in tests comes from the mixin.
	 */
	public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
	}
}
