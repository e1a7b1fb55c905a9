package com.zenvilin.routematic.tripsheet.FaceDetection;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;

import com.zenvilin.routematic.tripsheet.R;

import java.util.List;

/**
 * Graphic instance for rendering marker bitmaps at the face position and landmarks within an
 * associated graphic overlay view.
 */
public class FaceGraphic extends GraphicOverlay.Graphic {


  /**
   * Written by setFace and clear, read by draw. Volatile lets draw see the newest reference
   * when those calls run on a different thread from drawing.
   */
  private volatile com.google.android.gms.vision.face.Face face;
  PointF facePosition;
  float scaledWidth;
  float scaledHeight;
  PointF leftEye = null;
  PointF rightMouth = null;
  PointF leftCheek = null;
  PointF rightEye = null;
  PointF noseBase = null;
  PointF leftEar = null;
  PointF rightEarTip = null;
  PointF mouthBottom = null;
  PointF rightEar = null;
  PointF leftMouth = null;
  PointF leftEarTip = null;
  PointF rightCheek = null;


  private Bitmap marker;
  private Resources resources;
  private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();


  public FaceGraphic(GraphicOverlay overlay, Context context) {
    super(overlay);
    // With density scaling turned off, the marker keeps the pixel size of its resource file on
    // every screen density.
    decodeOptions.inScaled = false;
    this.resources = context.getResources();
    marker = BitmapFactory.decodeResource(resources, R.drawable.marker, decodeOptions);

  }

  /**
   * Updates the face instance from the detection of the most recent frame.  Invalidates the
   * relevant portions of the overlay to trigger a redraw.
   */
  public void setFace(com.google.android.gms.vision.face.Face face) {
    this.face = face;
    postInvalidate();
  }

  /**
   * Removes the current face and triggers a redraw, which clears the canvas.
   */
  public void clear() {
    face = null;
    postInvalidate();
  }

  public void setFaceId(int faceId) {}

  @Override
  public void draw(Canvas canvas) {
    // The face is read once into a local, so the null check and every later use see the same
    // object even if clear runs during draw.
    com.google.android.gms.vision.face.Face face = this.face;
    if (face == null) {
      // With no face, the whole overlay is wiped to transparent, including markers left from
      // earlier frames.
      canvas.drawColor(0, PorterDuff.Mode.CLEAR);
      return;
    }

    float x = translateX(face.getPosition().x );
    float y = translateY(face.getPosition().y );

    // The offsets below are an eighth of these, which is half the raw value. A getWidth() of 100 gives a
    // width of 400 and moves x by 50 before translateX.
    float width = face.getWidth() * 4;
    float height = face.getHeight() * 4;
    // These are updated only on frames that have a face. After clear they keep the last drawn
    // values.
    this.scaledWidth = width;
    this.scaledHeight = height;

    this.facePosition = new PointF( translateX((face.getPosition().x + width / 8 )), translateY(face.getPosition().y + height / 8));

    float eulerY = face.getIsSmilingProbability();
    float eulerZ = face.getIsRightEyeOpenProbability();
    float eulerX = face.getIsLeftEyeOpenProbability();


    float right = face.getEulerY();
    float bottom = face.getEulerZ();


    List<com.google.android.gms.vision.face.Landmark> allLandmarks = face.getLandmarks();


    // Landmark positions are kept between frames; a type missing from this frame keeps its last point.
    for (com.google.android.gms.vision.face.Landmark landmark : allLandmarks) {
      // Values outside 0 to 11 match no case and leave every landmark field unchanged.
      switch (landmark.getType()){
        case 0:
          leftEar = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 1:
          leftEarTip = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 2:
          rightEar = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 3:
          rightEarTip = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 4:
          leftEye = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 5:
          rightEye = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 6:
          leftCheek = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 7:
          rightCheek = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 8:
          leftMouth = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 9:
          mouthBottom = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 10:
          rightMouth = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
        case 11:
          noseBase = new PointF(translateX(landmark.getPosition().x), translateY(landmark.getPosition().y));
          break;
      }

    }


    Paint paint = new Paint();
    paint.setColor(Color.WHITE);
    paint.setStrokeWidth(4);
    if(facePosition != null){
      // drawBitmap places the marker's top-left corner, not its centre, at each point.
      canvas.drawBitmap(marker, facePosition.x,facePosition.y, null);
    }
    if(leftCheek != null){
      canvas.drawBitmap(marker, leftCheek.x,leftCheek.y, null);
    }
    if(leftEye != null){
      canvas.drawBitmap(marker, leftEye.x,leftEye.y, null);
    }
    if(rightMouth != null){
      canvas.drawBitmap(marker, rightMouth.x,rightMouth.y, null);
    }
    if(leftEar != null){
      canvas.drawBitmap(marker, leftEar.x,leftEar.y, null);
    }
    if(rightEye != null){
      canvas.drawBitmap(marker, rightEye.x,rightEye.y, null);
    }
    if(noseBase != null){
      canvas.drawBitmap(marker, noseBase.x,noseBase.y, null);
    }
    if(rightEarTip != null){
canvas.drawBitmap(marker, rightEarTip.x,rightEarTip.y, null);
}
    if(mouthBottom != null){
canvas.drawBitmap(marker, mouthBottom.x,mouthBottom.y, null);
}
    if(rightEar != null){
canvas.drawBitmap(marker, rightEar.x,rightEar.y, null);
}
    if(leftMouth != null){
canvas.drawBitmap(marker, leftMouth.x,leftMouth.y, null);
}
    if(leftEarTip != null){
canvas.drawBitmap(marker, leftEarTip.x,leftEarTip.y, null);
}
    if(rightCheek != null){
canvas.drawBitmap(marker, rightCheek.x,rightCheek.y, null);
}

  }
}
