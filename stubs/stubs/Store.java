package stubs;

/**
 * Stand-in for the store's billing service, which can't be had on the desktop.
 * It always answers unpaid: nothing is bought and nothing is owned.
 */
public class Store
{
	// Returns whether the product is owned once the purchase is over
	public boolean purchase(String produit)
	{
		System.out.println("[store stand-in] purchase of " + produit + ": not paid");
		return false;
	}
	
	// Returns whether the product was bought before
	public boolean isOwned(String produit)
	{
		System.out.println("[store stand-in] " + produit + " is not owned");
		return false;
	}
}
