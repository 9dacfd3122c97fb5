package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.Gdx;
import com.cybetro.two.knights.SpecificCode;

public class Val {

	private static float gameWidth, gameHeight;
	private static float baseWidth, baseHeight;
	
	public static SpecificCode specific;
	
	/**
	 * vitesse starts at 0.05, augmentDifficulte adds 0.001 per call, and reset restores it. Score
	 * waits 25/vitesse ms between points.
	 */
	private static float vitesse = 0.05f, gravity = -40f, vitesseSol = 14, jump = 34;
	private static boolean test = false, perdu = false, ecransEnPlace=false, scoreEnPlace=false, departGauche,
							peutScore=false;
	
	private static int quandPubs;
	
	// Initiatiser
	public static void init(float screenWidth, float screenHeight, SpecificCode spe){
		specific = spe;
		quandPubs = 0;
		gameWidth = screenWidth;
		gameHeight = screenHeight;
		baseWidth = 80;
		// Game values are in units where the screen is 80 wide. convert scales them to pixels, so
		// 720 px wide makes convert(5) = 45.
		baseHeight = screenHeight/(screenWidth/baseWidth);
		
		// Initialisation
		reset();
	}
	
	// Redimmenssionner
	public static void resize(float screenWidth, float screenHeight){
		// Only the sizes change here; game state is kept.
		gameWidth = screenWidth;
		gameHeight = screenHeight;
		baseWidth = 80;
		baseHeight = screenHeight/(screenWidth/baseWidth);
	}
	
	// Retourne la longueur
	public static float gameW(){
		return gameWidth;
	}
	// Retourne la hauteur
	public static float gameH(){
		return gameHeight;
	}
	
	
	// AIDES POUR LES MODES 
	public static boolean test(){
		return test;
	}
	
	
	
	// Convertir les valeurs en fonction de la taille du jeu
	public static float convert(float w){
		return gameWidth*w/baseWidth;
	}
	

	// Gravité de base
	public static float gravity(){
		return convert(gravity);
	}
	
	// Vitesse défilement de base
	public static float getVitesse(){
		return vitesse;
	}
	// Vitesse défilement du sol
	public static float getVitesseSol(){
		return convert(vitesseSol);
	}
	// Jump
	public static float getJump(){
		return convert(jump);
	}
	
	// Perdu ou pas ?
	public static boolean getPerdu(){
		return perdu;
	}
	public static void setPerdu(){
		perdu=true;
	}
	
	
	// REMISE à ZERO
	public static void reset(){
		vitesse=0.05f;
		perdu=false;
		ecransEnPlace=false;
		scoreEnPlace=false;
		peutScore=false;
		
	}
	// Set ecrans en place
	public static void setEcransEnPlace(){
		ecransEnPlace = true;
		
		
		// departGauche is true only when Hasard.get(0,2) returns 0.
		if(Hasard.get(0,2)==0){
			departGauche = true;
		}else{
			departGauche = false;
		}
		
		// Scoring is allowed from here until setPeutPasScore or reset clears it.
		peutScore=true;
	}
	// Lire si ecrans en place
	public static boolean getEcransEnPlace(){
		return ecransEnPlace;
	}
	
	// Set score en place en place
	public static void setScoreEnPlace(){
		scoreEnPlace = true;
	}
	// Lire si score en place
	public static boolean getScoreEnPlace(){
		return scoreEnPlace;
	}
	
	// Depard de l'écran
	public static boolean getDepartGauche(){
		return departGauche;
	}
	
	
	
	//Fonction difficulté elevée
	public static void augmentDifficulte(){
		vitesse += 0.001f;
	}
	
	// Peut mettre le score
	public static boolean getPeutScore(){
		return peutScore;
	}
	
	public static void setPeutPasScore(){
		peutScore = false;
	}
	
	// pubs
	public static void pubs(){
		
		if(Saves.peutJouerPubs()){
			quandPubs++;
			
			// Every third allowed call tries an interstitial. The counter resets only when one is
			// shown, so each later call keeps trying until an ad is ready.
			if(quandPubs>=3){
				if(specific.isInterAdReady()){
					quandPubs = 0;
					// Nothing runs when the ad closes.
					specific.showInterAd(new Runnable() {

					    @Override
					    public void run() {

					    }
					});
				}
			}
		}
	}
	
	
	// Montrer leaderboard
	public static void showLeaderboard(){
		specific.showLeaderboard();
	}
	

	//Langue
	public static String langue(){
		// getLangue must return at least two characters; only the first two are kept.
		return specific.getLangue().charAt(0)+""+specific.getLangue().charAt(1);
	}
	
	// Acheter no ads
	public static void buyNoAds(){
		specific.buyNoAds();
	}
	
	// Restaurer-Vérifier
	public static void restoreNoAds(){
		specific.restore();
	}
	
	// M'évaluer
	public static void star(){
		Gdx.net.openURI(specific.getUri());
	}
}
