package com.solvotro;

import com.solvotro.client.ClientInit;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The mod: client-side only, so on the client it hands over to {@link ClientInit}. */
@Mod("solvotro")
public final class SolvoTro {
	public static final Logger LOGGER = LoggerFactory.getLogger("solvotro");

	public SolvoTro() {
		if (FMLEnvironment.dist == Dist.CLIENT) {
			ClientInit.install();
		}
	}
}
