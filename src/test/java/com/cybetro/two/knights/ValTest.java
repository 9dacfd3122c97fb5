/*
 * Checks that Val.pubs shows nothing while the ad spy reports not loaded, shows one interstitial
 * once it is loaded, and shows none on the next two calls.
 */
package com.cybetro.two.knights;

import static com.cybetro.two.knights.GameHarness.*;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.*;

import org.junit.Test;

import com.cybetro.two.knights.Elements.Val;

public class ValTest
{
	@Test
	public void pubsKeepsTryingUntilAnInterstitialIsReady()
	{
		start();
		doReturn(false).when(ads).isLoaded();
		for(int i = 0; i < 4; i++) Val.pubs();
		verify(ads, never()).show(any());
		
		doReturn(true).when(ads).isLoaded();
		Val.pubs();
		verify(ads).show(any());
		Val.pubs();
		Val.pubs();
		verify(ads).show(any());
	}
}
