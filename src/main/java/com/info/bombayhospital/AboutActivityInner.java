/*
 * Shows thirteen about-the-hospital slides in a ViewFlipper. Each slide is built in code from a
 * PNG in assets under drawable/, a title string and a detail string that share the same index. The
 * user can move between slides with the Next/Previous buttons, handled by OnButtonClick, or by
 * swiping horizontally, handled in onTouchEvent. Both paths set the slide animations and then call
 * setNavigationButton1, which relabels the buttons on the first and last slide and moves the red
 * marker among eight indicator dots. imageName, gallery_grid_Text and the title array built in
 * onCreate are walked together by index, so they must keep the same length and order.
 */
package com.info.bombayhospital;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class AboutActivityInner extends Activity {
    /**
     * Holds one child per slide in array order, so the displayed child index equals the index into
     * the three arrays.
     */
    ViewFlipper viewFlipper;
     /**
      * The button labels also act as state. Next reading "Finish" or Previous reading "Skip" makes
      * a click close the activity instead of moving.
      */
     Button btnnext,btnprivious;
     /**
      * X position recorded at ACTION_DOWN and compared with the ACTION_UP position to tell the
      * swipe direction.
      */
     private float lastX;
     /**
      * Length in milliseconds of all four slide animations.
      */
     int duration =100;
     /**
      * Eight indicator dots. Only slides 0 to 7 mark one of them; on later slides the dots keep
      * their previous state.
      */
     TextView p1,p2,p3,p4,p5,p6,p7,p8;
     /**
      * Base names of PNG files in assets, so "sld2" is read from drawable/sld2.png.
      */
     String[] imageName ={"nabh_screen","sld2","sld3","sld4","sld5","sld6","sld7","sld8","sld9","sld10","sld11","sld12","sld13"};
     /**
      * String resource ids of each slide's detail text, parallel to imageName.
      */
     int[] gallery_grid_Text={R.string.abt_detail1,R.string.abt_detail2,R.string.abt_detail3,R.string.abt_detail4,
                 R.string.abt_detail5,R.string.abt_detail6,R.string.abt_detail7,R.string.abt_detail8,
                 R.string.abt_detail9,R.string.abt_detail10,R.string.abt_detail11,R.string.abt_detail12,R.string.abt_detail13};

     /** Called when the activity is first created. */
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 requestWindowFeature(Window.FEATURE_NO_TITLE);
         super.onCreate(savedInstanceState);
         setContentView(R.layout.about_bh);
         // Thirteen titles, indexed the same way as imageName and gallery_grid_Text.
         String[] title ={getResources().getString(R.string.abt_title1),getResources().getString(R.string.abt_title2),getResources().getString(R.string.abt_title3)
        		 ,getResources().getString(R.string.abt_title4),getResources().getString(R.string.abt_title5),getResources().getString(R.string.abt_title6),
        		 getResources().getString(R.string.abt_title7),getResources().getString(R.string.abt_title8),getResources().getString(R.string.abt_title9)
        		 ,getResources().getString(R.string.abt_title10),getResources().getString(R.string.abt_title11),getResources().getString(R.string.abt_title12),
        		 getResources().getString(R.string.abt_title13)};
         // initialize must run before setNavigationButton1, which writes to the buttons and dots
         // it binds.
         initialize();
         // The flipper must be bound before the loop, because setFlipperImage adds each slide to
         // it.
         viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);

        
         // The loop is bounded by imageName, so gallery_grid_Text and title need at least as many
         // entries or indexing throws.
         for (int i = 0; i <imageName.length; i++) {
             setFlipperImage(imageName[i],gallery_grid_Text[i],title[i]);
         }
         viewFlipper.getChildCount();
         // Sets the starting state for child 0: Previous reads "Skip", Next reads "Next", and p1
         // is red.
         setNavigationButton1();
     }
   
     
    
     /**
      * Serves both navigation buttons and tells them apart by view id. Next either finishes or
      * slides the following slide in from the right. Previous either finishes or slides the
      * earlier slide in from the left. The labels are refreshed after each move.
      */
     class OnButtonClick implements OnClickListener
     {

    	@Override
    	public void onClick(View v) {
    		if(v.getId() == R.id.btnnext)
    		{
    			// This compares against the literal label set in setNavigationButton1, so the
    			// strings must change together.
    			if(btnnext.getText().toString().equals("Finish")){
                    finish();
            }else{
                    // Animations are set before showNext, because the flipper uses whatever in and
                    // out animations are set when the child changes.
                    viewFlipper.setInAnimation(inFromRightAnimation());
             viewFlipper.setOutAnimation(outToLeftAnimation());
             viewFlipper.showNext();
             setNavigationButton1();
            }
    		}
    		if(v.getId() == R.id.btnprivious)
    		{
    			// "Skip" appears only on child 0, so Previous never steps back from the first
    			// slide.
    			if(btnprivious .getText().toString().equals("Skip")){
                     finish();
             }else{  
             viewFlipper.setInAnimation(inFromLeftAnimation());
             viewFlipper.setOutAnimation(outToRightAnimation());
             viewFlipper.showPrevious();
             setNavigationButton1();
             }
    		}
    		
    	}
    	 
     }
     /**
      * Binds the buttons and the eight dots and attaches listeners. It must run after
      * setContentView, or findViewById finds nothing.
      */
     public void initialize(){
    	 btnnext =(Button) findViewById(R.id.btnnext);
    	 btnprivious =(Button) findViewById(R.id.btnprivious);
    	 p1=(TextView)findViewById(R.id.p1);
    	 p2=(TextView)findViewById(R.id.p2);
    	 p3=(TextView)findViewById(R.id.p3);
    	 p4=(TextView)findViewById(R.id.p4);
    	 p5=(TextView)findViewById(R.id.p5);
    	 p6=(TextView)findViewById(R.id.p6);
    	 p7=(TextView)findViewById(R.id.p7);
    	 p8=(TextView)findViewById(R.id.p8);
    	 btnnext.setOnClickListener(new OnButtonClick());
    	 btnprivious.setOnClickListener(new OnButtonClick());
    	 
     }
    
     /**
      * Builds one slide and appends it to the flipper. The slide has a vertical layout with the
      * asset image as the background of a top panel, and the title and detail text in a scroll
      * view below it.
      */
     private void setFlipperImage(String res,int string,String title) {
    	 	 Log.i("Set Filpper Called", ""+res);
    	 	 LinearLayout llay = new LinearLayout(getApplicationContext());
    	 	 llay.setOrientation(LinearLayout.VERTICAL);
    	 	 llay.setBackgroundResource(R.drawable.hospital_text_bg);
    	         Bitmap bitmap = null;
    	         Resources r=getResources();  
    	 		 AssetManager assetManager = r.getAssets();
    	 		 // On an IOException the trace is printed and bitmap stays null. The slide is
    	 		 // still added with its text.
    	 		 try {
    	 			// open a stream
    	 			InputStream buf = new BufferedInputStream(assetManager.open("drawable/" +res+ ".png"));
    	 			// construct a bitmap
    	 			bitmap = BitmapFactory.decodeStream(buf);
    	 			buf.close();
    	 		 } catch (IOException e) {
    	 			e.printStackTrace();
    	 		}
    	 		Drawable d=new BitmapDrawable(getResources(),bitmap); 
    	 		Display mDisplay = getWindowManager().getDefaultDisplay();
    	        // Display height in pixels, used to size the image panel.
    	        int height = mDisplay.getHeight();
    	        Log.e("height", ""+height);
    	         LinearLayout imageLayout = new LinearLayout(getApplicationContext());
    	         imageLayout.setOrientation(LinearLayout.VERTICAL);
    	         imageLayout.setBackgroundDrawable(d);
    	         // The image panel is half the display height plus 20 px. A 1280 px display gives
    	         // a 660 px panel.
    	         imageLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,height/2+20));
    	         llay.addView(imageLayout);
    	         ScrollView scv=new ScrollView(getApplicationContext());
    	         // A weight of 1.0 lets the scroll view fill the vertical space left below the
    	         // image panel.
    	         scv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT,1.0f));
    	         LinearLayout sv=new LinearLayout(this);
    	         sv.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
    	         LinearLayout ll=new LinearLayout(this);
    	         ll.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT));
    	         ll.setOrientation(LinearLayout.VERTICAL);
    	         TextView texttitle= new TextView(getApplicationContext());
    	         texttitle.setText(title);
    	         texttitle.setTextColor(Color.WHITE);
    	         texttitle.setGravity(Gravity.CENTER_HORIZONTAL);
    	         texttitle.setTextSize(18);
    	         texttitle.setPadding(8, 3, 2, 2);
    	         Typeface font1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
    	     		// The bold asset face is re-derived with style NORMAL before being applied to
    	     		// the title.
    	     		font1 = Typeface.create(font1, Typeface.NORMAL);
    	     		texttitle.setTypeface(font1);
    	         TextView textview=new TextView(getApplicationContext());
    	         Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
    	         textview.setText(getResources().getString(string));      
    	         textview.setPadding(10, 3, 10, 2);
    	         textview.setTextColor(Color.WHITE);
    	         textview.setTextSize(16);
    	         textview.setTypeface(font2);
    	         ll.addView(texttitle);
    	         ll.addView(textview);
    	         // A ScrollView accepts only one direct child, so ll (title and text) is wrapped
    	         // in sv before going into scv.
    	         sv.addView(ll);
    	         scv.addView(sv);
    	         llay.addView(scv);
    	         // Slides are added in call order, which keeps child index and array index equal.
    	         viewFlipper.addView(llay);

    	     }
     /**
      * Same logic as setNavigationButton1, but for three slides. "Finish" shows at child 2, and
      * only dots p1 to p4 change.
      */
     public void setNavigationButton(){
         Log.e("Displayed chield", ""+viewFlipper.getDisplayedChild());
         if(viewFlipper.getDisplayedChild()==0)
         {
             btnprivious.setText("Skip");
           }
         else
         {
                    btnprivious.setEnabled(true);
             btnprivious.setText("Previous");
           }
           if(viewFlipper.getDisplayedChild()==2)
           {
             btnnext.setText("Finish");
           
            }
           else
           {
                     btnnext.setText("Next");           
                     btnnext.setEnabled(true); 
           }
           
        switch (viewFlipper.getDisplayedChild()) {
    	case 0:
    		p1.setBackgroundResource(R.drawable.reddot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 1:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.reddot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 2:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.reddot);
            p4.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 3:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.reddot);
    		break;

    	default:
    		break;
    	}     
      }
     /**
      * Reads the displayed child to set the labels and dots. Child 0 gives "Skip", child 12 gives
      * "Finish", and any other child gives "Previous" and "Next" with both buttons enabled.
      */
     public void setNavigationButton1(){
         Log.e("Displayed chield", ""+viewFlipper.getDisplayedChild());
         if(viewFlipper.getDisplayedChild()==0)
         {
             btnprivious.setText("Skip");
           }
         else
         {
                    btnprivious.setEnabled(true);
             btnprivious.setText("Previous");
           }
           // 12 is the last index of the thirteen slides. Changing the slide count means updating
           // this value and the one in onTouchEvent.
           if(viewFlipper.getDisplayedChild()==12)
           {
             btnnext.setText("Finish");
           
            }
           else
           {
                     btnnext.setText("Next");           
                     btnnext.setEnabled(true); 
           }
           
        // Children 0 to 7 make the matching dot red and the others green; child 3, for example,
        // reddens p4. Children 8 to 12 match no case, so moving from 7 to 8 leaves p8 red.
        switch (viewFlipper.getDisplayedChild()) {
    	case 0:
    		p1.setBackgroundResource(R.drawable.reddot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 1:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.reddot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 2:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.reddot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 3:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.reddot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 4:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.reddot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 5:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.reddot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 6:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.reddot);
            p8.setBackgroundResource(R.drawable.grndot);
    		break;
    	case 7:
    		p1.setBackgroundResource(R.drawable.grndot);
    		p2.setBackgroundResource(R.drawable.grndot);
            p3.setBackgroundResource(R.drawable.grndot);
            p4.setBackgroundResource(R.drawable.grndot);
            p5.setBackgroundResource(R.drawable.grndot);
            p6.setBackgroundResource(R.drawable.grndot);
            p7.setBackgroundResource(R.drawable.grndot);
            p8.setBackgroundResource(R.drawable.reddot);
    		break;
 
    	default:
    		break;
    	}     
      }

    @Override
     public boolean onTouchEvent(MotionEvent touchevent) {
      // Activity.onTouchEvent receives the touches that no child view handled. Any horizontal
      // difference between down and up, even one pixel, counts as a swipe, and equal X positions
      // do nothing.
      switch (touchevent.getAction()) {
                             
                 case MotionEvent.ACTION_DOWN: {
                     lastX = touchevent.getX();
                      break;
                  }
                     case MotionEvent.ACTION_UP: {
               float currentX = touchevent.getX();
               // Handling left to right screen swap.
               if (lastX < currentX) {
                     if (viewFlipper.getDisplayedChild() == 0){
                       setNavigationButton1();
                           break;
                    }
                          // Animations are set before showPrevious, so the new slide enters from
                          // the left and the old one leaves to the right.
                          viewFlipper.setInAnimation(inFromLeftAnimation());
                          viewFlipper.setOutAnimation(outToRightAnimation());
                          viewFlipper.showPrevious();
                          setNavigationButton1();

                      }
                      // Handling right to left screen swap.
                      if (lastX > currentX) {
                        if (viewFlipper.getDisplayedChild() == 12){
                        setNavigationButton1();
                          break;
                      }
                   
                            viewFlipper.setInAnimation(inFromRightAnimation());
                            viewFlipper.setOutAnimation(outToLeftAnimation());
                            viewFlipper.showNext();
                            setNavigationButton1();
                        
                      }
            break;
                  }
              }
                 return false;
      }

    /**
     * The X position moves from one parent width to the right (+1.0) to 0, with Y unchanged. The
     * motion runs for duration ms and speeds up as it goes.
     */
    private Animation inFromRightAnimation() {
		Animation inFromRight = new TranslateAnimation(
                 Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                 Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
                 );
         inFromRight.setDuration(duration);
         inFromRight.setInterpolator(new AccelerateInterpolator());
         return inFromRight;
      }

     /**
      * The X position moves from 0 to one parent width to the left (-1.0), pairing with
      * inFromRightAnimation for the Next direction.
      */
     private Animation outToLeftAnimation() {
         Animation outtoLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
                Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
         );
               outtoLeft.setDuration(duration);
         outtoLeft.setInterpolator(new AccelerateInterpolator());
              return outtoLeft;
    }
      
     /**
      * The X position moves from one parent width to the left to 0, for the slide entering when
      * going back.
      */
     private Animation inFromLeftAnimation() {
                 Animation inFromLeft = new TranslateAnimation(
                     Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
                         Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
                 );
                 inFromLeft.setDuration(duration);
          inFromLeft.setInterpolator(new AccelerateInterpolator());
          return inFromLeft;
       }
    /**
     * The X position moves from 0 to one parent width to the right, pairing with
     * inFromLeftAnimation.
     */
    private Animation outToRightAnimation() {
          Animation outtoRight = new TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT, +1.0f,
                        Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
         );
               outtoRight.setDuration(duration);
          outtoRight.setInterpolator(new AccelerateInterpolator());
               return outtoRight;
   }
    /**
     * Closes the slides and returns to the previous activity.
     */
    public void btnBackClick(View v) {
        finish();
    }

    public void BtnClick(View view) {
        view.getId();
    } 

}
