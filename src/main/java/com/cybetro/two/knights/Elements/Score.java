/*
 * Keeps the current and best score and draws them. gestion slides the score label down from above
 * the screen once Val reports the screens in place. It then adds a point at a speed-dependent
 * interval while Val allows scoring. The score is capped at 999, and both draw methods pad to
 * three digits.
 */
package com.cybetro.two.knights.Elements;

import com.badlogic.gdx.graphics.g2d.Batch;

public class Score {

	private static int bestScore, score;
	private static long time;
	private static float posY = Val.gameH() + Val.convert(20);
	private static float vitesse = Val.gameH()/60;

	public static void reset(){
		posY = Val.gameH() + Val.convert(20);
		time = System.currentTimeMillis();
		score = 0;
	}
	
	public static int get(){
		return score;
	}
	
	public static void gestion(){
		if(Val.getEcransEnPlace()){
			// The label moves down by a sixtieth of the game height per call until the next step
			// would pass its rest line, a twelfth below the top; then it snaps there, restarts the
			// timer and sets Val's score-in-place flag.
			if(posY-vitesse>Val.gameH()-Val.gameH()/12){
				posY-=vitesse;
			}else{
				if(posY!=Val.gameH()-Val.gameH()/12){
					time = System.currentTimeMillis();
					posY=Val.gameH()-Val.gameH()/12;
					Val.setScoreEnPlace();
				}
			}
		}
		
		// Interval in ms is 25 divided by Val's speed: 500 ms at the starting 0.05, and about 417
		// ms after ten augmentDifficulte calls raise it to 0.06.
		if((System.currentTimeMillis()-time >= 25/Val.getVitesse()) && Val.getScoreEnPlace()){
			time = System.currentTimeMillis();
		
			// Points are added only while scoring is allowed.
			if(Val.getPeutScore()){
            	if((score+1)<1000)
            		score++;

            	// Si best score
            	if(score>bestScore){
            		bestScore = score;
            	}
            }
		}
	}

	public static void draw(Batch batcher){
		if(Val.getEcransEnPlace()){
			if(score<10){
				// Padding gives "007" for 7 and "042" for 42.
				LeGly.setText(Font.get(0), "00"+score);
			}else if(score<100){
				LeGly.setText(Font.get(0), "0"+score);
			}else{
				LeGly.setText(Font.get(0), ""+score);
			}
			if(score<1000)
			Font.get(0).draw(batcher, LeGly.get(), 
					Val.gameW()/4 - LeGly.get().width/2+Val.convert(1.35f),
					posY);
		}
		
	}
	
	// Version avec meilleur score
	public static void drawBest(Batch batcher){
		if(bestScore<10){
			LeGly.setText(Font.get(1), "00"+bestScore);
		}else if(bestScore<100){
			LeGly.setText(Font.get(1), "0"+bestScore);
		}else{
			LeGly.setText(Font.get(1), ""+bestScore);
		}
		if(bestScore<1000)
			Font.get(1).draw(batcher, LeGly.get(), Val.gameW()/2 - LeGly.get().width/2+Val.convert(0.5f), Val.gameH()/2 + Val.gameH()/8*2 + Val.convert(2));
	}
	
	
	public static int getBest(){
		return bestScore;
	}
	
	
	public static void setBestScore(int combien){
		// Calling reset here means loading saved data also clears the current score and restarts
		// the timer.
		reset();
		bestScore = combien;
	}
	

	
}
