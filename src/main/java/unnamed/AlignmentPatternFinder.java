/*
 * Locates a dark square region in a BitMatrix. A search box starts around a chosen point, and its
 * four sides are pushed outward until every border line is free of black. Diagonal scans near each
 * box corner then pick four black points. detect copies the box limits into locals, so the
 * finder's fields stay unchanged and detect can run again. A side leaving the image, a search that
 * never meets black, or a corner scan without a hit ends in LightweightException.
 */
package unnamed;

/**
 * <p>A class attempting to find alignment patterns in a square 2D barcode image.</p>
 *
 */
public final class AlignmentPatternFinder {

  private final BitMatrix matrix;
  private final int top;
  private final int left;
  private final int bottom;
  private final int right;
  private final int width;
  private final int height;

  /**
   * Creates a finder that starts searching at the centre of the image.
   *
   * @param image image to search
   * @throws LightweightException if the start region exceeds image bounds
   */
  public AlignmentPatternFinder(BitMatrix image) throws LightweightException {
    // With allowance 10 the box spans 5 pixels either side of the centre, e.g. x 45 to 55 in a
    // 100-wide image.
    this(image, 10, image.getWidth()/2, image.getHeight()/2);
  }

  public AlignmentPatternFinder(BitMatrix image, int allowance,
                                int startX, int startY) throws LightweightException {
  	this.matrix = image;
    height = image.getHeight();
    width = image.getWidth();

    int halfAllowance = allowance / 2;
    left = startX - halfAllowance;
    right = startX + halfAllowance;
    top = startY - halfAllowance;
    bottom = startY + halfAllowance;

    // The box must lie fully inside the image; bottom and right are indexes, so they must stay
    // below height and width.
    if (top < 0 || left < 0 || bottom >= height
        || right >= width) {
      throw LightweightException.getInstance();
    }
  }
  
  /**
   * Returns the fourth, second, third and first argument in that order, each moved one unit on
   * each axis; the direction of each move depends on whether the first argument's x lies in the
   * left half of the image.
   */
  private ResultPoint[] orderCorners(ResultPoint topLeft, ResultPoint topRight, ResultPoint bottomLeft,ResultPoint bottomRight){
	    float tlX = topLeft.getX();
	    float tlY = topLeft.getY();

	    float trX = topRight.getX();
	    float trY = topRight.getY();

	    float blX = bottomLeft.getX();
	    float blY = bottomLeft.getY();

	    float brX = bottomRight.getX();
	    float brY = bottomRight.getY();

	    ResultPoint[] newOrder;
	    if (tlX < width / 2.0f) {
	      newOrder = new ResultPoint[] {
	                      new ResultPoint(brX-1f,brY+1f),
	    		          new ResultPoint(trX+1f,trY+1f),
	                      new ResultPoint(blX-1f,blY-1f),
	                      new ResultPoint(tlX+1f, tlY-1f)
	              };
	    } else {
	      newOrder = new ResultPoint[] {
	                          new ResultPoint(brX+1f,brY+1f),
	                          new ResultPoint(trX+1f,trY-1f),
	                          new ResultPoint(blX-1f,blY+1f),
	                          new ResultPoint(tlX-1f, tlY-1f)
	              };
	    }
	    return newOrder;

  }
  
  /**
   * Grows the search box while black modules touch its borders, then looks for the four
   * extreme black points around it.
   *
   * @return the corner points if they are found
   * @throws LightweightException if they are not found
   */
  public ResultPoint[] detect() throws LightweightException {
    int left = this.left;
    int top = this.top;
    int right = this.right;
    int bottom = this.bottom;

    boolean sizeExceeded = false;
    boolean alignmentEverFound = false;
    boolean blackFoundRightBefore = false;
    boolean blackFoundBottomBefore = false;
    boolean blackFoundLeftBefore = false;
    boolean blackFoundTopBefore = false;
    boolean initialAlignmentIsFound = true;
    // Each pass pushes right, bottom, left and top in that order. Another pass runs only when some
    // side moved because it met black, and the Before flags carry over between passes.
    while(initialAlignmentIsFound){
    	initialAlignmentIsFound = false;
    	
    	boolean blackFoundRight = true;
    	// Until a side has first met black it keeps moving over white lines; after that it moves
    	// only while its border line holds black, so it halts on the first all-white line.
    	while((blackFoundRight||!blackFoundRightBefore)&&right<width){
    	    blackFoundRight = hasBlackAlong(top,bottom,right,false);
    	    if(blackFoundRight){
    	    	right++;
    	    	blackFoundRightBefore = true;
    	    	initialAlignmentIsFound = true;
    	    }
    	    else{
    	    	if(!blackFoundRightBefore){
    	    	right++;
    	    	}
    	    }
    	}
    	    	
    	// Reaching the image edge skips the remaining sides and falls through to sizeExceeded.
    	if(right<width){
    	
    	boolean blackFoundBottom = true;
    	while((blackFoundBottom||!blackFoundBottomBefore)&&bottom<height){
    		blackFoundBottom = hasBlackAlong(left,right,bottom,true);
    		if(blackFoundBottom){
    			bottom++;
    			initialAlignmentIsFound = true;
    			blackFoundBottomBefore = true;
    		}
    		else{
    			if(!blackFoundBottomBefore){
    	    	bottom++;
    			}
    		}
    	}
        	    
    	if(bottom<height){
    		
    	boolean blackFoundLeft = true;
    	
    	while((blackFoundLeft||!blackFoundLeftBefore)&&left>=0){
    	    blackFoundLeft = hasBlackAlong(top,bottom,left,false);
    	    if(blackFoundLeft){
    	    	left--;
    	    	initialAlignmentIsFound = true;
    	    	blackFoundLeftBefore = true;
    	    }
    	    else{
    	    	if(!blackFoundLeftBefore){
    	    	left--;
    	    	}
    	    }
    	}
    	    	
    	if(left>=0){
    		
    		boolean blackFoundTop = true;
        	while((blackFoundTop||!blackFoundTopBefore)&&top>=0){
        		blackFoundTop = hasBlackAlong(left,right,top,true);
        		if(blackFoundTop){
        			top--;
        			initialAlignmentIsFound = true;
        			blackFoundTopBefore = true;
        		}
        		else{
        			if(!blackFoundTopBefore){
            	    	top--;
        			}
        		}
        	}
        		    	    
    		if(top>=0){
    			if(initialAlignmentIsFound){
    				alignmentEverFound = true;
    			}
    			// All four sides stayed inside the image, so the outer loop test decides whether
    			// another pass runs.
    			continue;
    		}
    	}
    	    	    	
    	}
    	
    	}
    	sizeExceeded = true;
    	break;
    }
    if(sizeExceeded || !alignmentEverFound){
    	throw LightweightException.getInstance();
    }
    
    // Each corner search tries diagonals of growing step, from 1 up to one less than the box
    // width, and keeps the first black point found.
    int maxSide = right - left;
    int step = 1;    
    ResultPoint br = null;
    while(br==null && step<maxSide){
    	// Walks from (left, bottom-step) toward (left+step, bottom), a diagonal cutting off the
    	// box's lower-left corner.
    	br = findBlackPointOnLine(left,bottom-step,left+step,bottom);
    	step++;
    }
    if(br==null){
    	throw LightweightException.getInstance();
    }
    step = 1;
    ResultPoint tl = null;
    while(tl==null&&step<maxSide){
    	tl = findBlackPointOnLine(left,top+step,left+step,top);
    	step++;
    }
    if(tl==null){
    	throw LightweightException.getInstance();
    }
    step = 1;
    ResultPoint tr = null;
    while(tr==null&&step<maxSide){
    	tr = findBlackPointOnLine(right,top+step, right-step,top);
    	step++;
    }
    if(tr==null){
    	throw LightweightException.getInstance();
    }
    
    step = 1;
    ResultPoint bl = null;
    while(bl==null&&step<maxSide){
    	bl = findBlackPointOnLine(right,bottom-step,right-step,bottom);
    	step++;
    }
    if(bl==null){ //no alignment
    	throw LightweightException.getInstance();
    }
       
    return orderCorners(bl,br,tr,tl);
    
  }
  
  /**
   * Reports whether any pixel from start to end inclusive on one line is black, stopping at the
   * first. With horizontal true the running index is the first coordinate of matrix.get and
   * steadyCoord the second; otherwise the roles swap.
   */
  private boolean hasBlackAlong(int start,int end,int steadyCoord,boolean horizontal){
	  
	  boolean isBlackInRight = false;
	  if(horizontal){
		  for(int r = start;r<=end;r++){
			  isBlackInRight = isBlackInRight || this.matrix.get(r,steadyCoord);
			  if(isBlackInRight){
				  break;
			  }
		  }
	  }
	  else{
		  for(int r = start;r<=end;r++){
			  isBlackInRight = isBlackInRight || this.matrix.get(steadyCoord,r);
			  if(isBlackInRight){
				  break;
			  }
		  }
	  }
	  return isBlackInRight;
  }
  
    
  /**
   * Samples dist evenly spaced points from a toward b, excluding b itself, and returns the first
   * black one or null.
   */
  private ResultPoint findBlackPointOnLine(float aX, float aY, float bX, float bY){
	  	  int dist = GeometryUtils.round(GeometryUtils.distance(aX, aY, bX, bY));
	      float xDiff = (bX - aX) / dist;
	      float yDiff = (bY - aY) / dist;
	      
	      // When the distance rounds to 0 the loop never runs and null is returned, so the divided
	      // step sizes are never used.
	      for (int i = 0; i < dist; i++) {
	        int x = GeometryUtils.round(aX + i * xDiff);
	        int y = GeometryUtils.round(aY + i * yDiff);
	        if (this.matrix.get(x, y)) {
	        	return new ResultPoint(x, y);
	        }
	      }	      
	      return null;
  }
}
