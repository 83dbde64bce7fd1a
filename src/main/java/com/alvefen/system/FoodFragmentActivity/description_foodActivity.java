/*
 * Shows one food's detail screen and works out its nutrient rows. onCreate takes the name,
 * description and photo from intent extras. It reads the user's age and weight, and the day's
 * energy figure, from shared preferences. It then starts a MicroElementFetcher on a new thread,
 * with an ElementParseHandler bound to this activity. extractNutrients turns a raw nutrient list
 * keyed by English names into display rows with Chinese names and adds three fatty-acid totals.
 * calculateRda, also reached through refreshRda, writes units and age-banded EAR, RDA and UL
 * values onto those rows in place. calculateRda reads age, weight and energy, which onCreate sets,
 * so it must run after onCreate.
 */
package com.alvefen.system.FoodFragmentActivity;

import androidx.appcompat.app.AppCompatActivity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.food.DescriptionFoodFinishListener;
import app.food.ElementParseHandler;
import app.food.MicroElementFetcher;
import app.food.SendMessageClickListener;

import com.bumptech.glide.Glide;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.alvefen.system.Dao.MicroElements;
import com.alvefen.system.R;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import com.alvefen.system.Backend;

/**
 * Fields are public and are filled by init and onCreate. Before onCreate runs they hold null or
 * zero, except elements, which starts as an empty list.
 */
public class description_foodActivity extends AppCompatActivity {
    public RelativeLayout relativeLayout;
    public ImageView imageView;
    public TextView textView;
    public TextView description;
    public TextView tag;
    /**
     * Opened on the file named "username". Its "username" key names the per-user file read into
     * preferencespre, and it is also appended to the day's file name for preferencesTime.
     */
    public SharedPreferences preferences;
    /**
     * Per-user file. init reads "age" and "weight1" from it, and both must be stored as numeric
     * strings.
     */
    public SharedPreferences preferencespre;
    /**
     * Per-day file, named by the "time" intent extra followed by the username. Its "zongsheru" key
     * supplies energy.
     */
    public SharedPreferences preferencesTime;
    public RecyclerView recyclerView;
    /**
     * Starts as an empty list held by this activity. setElements replaces the reference rather
     * than copying into it, and getElements returns the live list, so callers share it and can
     * change it.
     */
    public List<MicroElements> elements=new ArrayList<>();
    /**
     * Created once per onCreate, so getHelper returns null before that.
     */
    public OkHttpClient helper;
    /**
     * Body weight parsed from the "weight1" preference. calculateRda multiplies it by the age-band
     * factor to get the protein RDA.
     */
    public double weight;
    /**
     * Whole-number age that chooses the band in calculateRda: 1–3, 4–13, 14–18 or 19–100 for
     * protein, and 1–3, 4–13 or 14–100 for the rest. No band matches an age outside 1–100.
     */
    public int age;
    /**
     * Kept as the raw preference text and parsed each time calculateRda runs. It is null before
     * onCreate and must hold a decimal number by the time calculateRda is called.
     */
    public String energy;

    /**
     * Binds the views and reads age and weight. The content view must already be set, since each
     * findViewById searches that layout. An empty or non-numeric stored value throws
     * NumberFormatException here, which also stops onCreate.
     */
    public final void init() {
        relativeLayout=findViewById(R.id.food_description);
        textView=findViewById(R.id.name);
        description=findViewById(R.id.description);
        imageView=findViewById(R.id.photo);
        tag=findViewById(R.id.tag);
        recyclerView=findViewById(R.id.recyclerView);
        // A RecyclerView lays out no rows without a layout manager, so a LinearLayoutManager
        // (vertical by default) is attached here.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Mode 0 is Context.MODE_PRIVATE. The username stored here chooses the next file, so this
        // read must come first.
        preferences=getSharedPreferences("username",0);
        // The per-user file is named by the stored username string itself.
        preferencespre=getSharedPreferences(preferences.getString("username",""),0);
        // Integer.parseInt rejects decimals, so an age stored as "30.5" throws rather than being
        // rounded.
        age=Integer.parseInt(preferencespre.getString("age",""));
        // Reads the "weight1" key. For example, "60" gives 60.0, which leads to a protein RDA of
        // 48.0 for an adult.
        weight=Double.parseDouble(preferencespre.getString("weight1",""));
    }
    // Sets the unit and the EAR/RDA/UL reference values of each nutrient for the user's age group
    public final void calculateRda(List<MicroElements> elements) {
        Double proteinRda;
        Double fatRda;
        // protein RDA in grams per kilogram of body weight
        if (1<=age&&age<=3){
            // Example: age 2 and weight 12 give 1.05 × 12 = 12.6 grams.
            proteinRda=1.05*weight;
        }else if(4<=age&&age<=13){
            // Example: age 10 and weight 30 give 0.95 × 30 = 28.5 grams.
            proteinRda=0.95*weight;
        }else if(14<=age&&age<=18){
            // The 14–18 band exists only for protein. Every micronutrient below uses a single
            // 14–100 band instead.
            proteinRda=0.85*weight;
        }else if(19<=age&&age<=100){
            // Example: age 30 and weight 60 give 0.8 × 60 = 48.0 grams.
            proteinRda=0.8*weight;
        }else{
            // Ages below 1 or above 100 get a protein RDA of 0.0 instead of an error. The
            // micronutrient blocks below set no reference values at all for those ages and leave
            // only the unit.
            proteinRda=0.0;
        }
        // fat: 20% of the energy intake, 9 kcal per gram
        fatRda = (Double.parseDouble(energy)*0.2)/9;
        // Each entry is matched by exact name against the display names that extractNutrients
        // produces (the nutrient analysis passes the same names, from the meals' lists). Entries
        // whose names match nothing are left as they are, and duplicate names each receive the
        // same values.
        for (int i=0;i<elements.size();i++) {
            // These are separate ifs, not else-if, so each row is compared with every name below.
            // The names are distinct, so at most one block changes a given row.
            if (elements.get(i).getName().equals("蛋白质")) {
                // Each block writes the unit before any age test, so a row gets its unit even when
                // no age band matches.
                elements.get(i).setDanwei("克");
                elements.get(i).setRDA(proteinRda);
            }
            if (elements.get(i).getName().equals("脂肪")) {
                elements.get(i).setDanwei("克");
                elements.get(i).setRDA(fatRda);
            }
            if (elements.get(i).getName().equals("碳水化合物")) {
                elements.get(i).setDanwei("克");
                // Carbohydrate gets a fixed RDA of 130 for every age, with no EAR or UL.
                elements.get(i).setRDA(130d);
            }
            if(elements.get(i).getName().equals("能量")){
                // Energy keeps the unit that extractNutrients gave it, and its RDA becomes the
                // parsed day energy, for example 2000.0.
                elements.get(i).setRDA(Double.parseDouble(energy));
            }
            // The omega-3, omega-6 and unsaturated rows appended by extractNutrients, along with
            // saturated fat and cholesterol, get a unit only. Their EAR, RDA and UL stay at
            // whatever the row already held.
            if(elements.get(i).getName().equals("Omega-3")){
                elements.get(i).setDanwei("克");
            }
            if(elements.get(i).getName().equals("Omega-6")){
                elements.get(i).setDanwei("克");
            }
            if(elements.get(i).getName().equals("不饱和脂肪酸")){
                elements.get(i).setDanwei("克");
            }
            if(elements.get(i).getName().equals("饱和脂肪酸")){
                elements.get(i).setDanwei("克");
            }
            if(elements.get(i).getName().equals("胆固醇")){
                elements.get(i).setDanwei("毫克");
            }
            // From here on, each block sets the unit and then EAR, RDA and UL from one of three
            // age bands. For age 16, vitamin A takes the 14–100 band: 630, 900 and 2800.
            if (elements.get(i).getName().equals("维他命A")) {
                elements.get(i).setDanwei("微克");
                // Band bounds are inclusive, so age 3 falls in 1–3 and age 4 in 4–13.
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(210d);
                    elements.get(i).setRDA(300d);
                    elements.get(i).setUL(600d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(445d);
                    elements.get(i).setRDA(600d);
                    elements.get(i).setUL(1700d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(630d);
                    elements.get(i).setRDA(900d);
                    elements.get(i).setUL(2800d);
                }
            }
            // Vitamin D has the same EAR (10) and RDA (15) in every band. Only the UL is lower for
            // ages 1–3.
            if (elements.get(i).getName().equals("维他命D")) {
                elements.get(i).setDanwei("微克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(10d);
                    elements.get(i).setRDA(15d);
                    elements.get(i).setUL(63d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(10d);
                    elements.get(i).setRDA(15d);
                    elements.get(i).setUL(100d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(10d);
                    elements.get(i).setRDA(15d);
                    elements.get(i).setUL(100d);
                }
            }
            if (elements.get(i).getName().equals("维他命E")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(5d);
                    elements.get(i).setRDA(6d);
                    elements.get(i).setUL(200d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(9d);
                    elements.get(i).setRDA(11d);
                    elements.get(i).setUL(600d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(12d);
                    elements.get(i).setRDA(15d);
                    elements.get(i).setUL(1000d);
                }
            }
            if (elements.get(i).getName().equals("维他命K")) {
                elements.get(i).setDanwei("微克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(15d);
                    elements.get(i).setRDA(30d);
                    elements.get(i).setUL(300d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(30d);
                    elements.get(i).setRDA(60d);
                    elements.get(i).setUL(600d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(60d);
                    elements.get(i).setRDA(120d);
                    elements.get(i).setUL(1200d);
                }
            }
            if (elements.get(i).getName().equals("维他命C")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(13d);
                    elements.get(i).setRDA(15d);
                    elements.get(i).setUL(400d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(39d);
                    elements.get(i).setRDA(45d);
                    elements.get(i).setUL(1200d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(75d);
                    elements.get(i).setRDA(90d);
                    elements.get(i).setUL(2000d);
                }
            }
            // Thiamin, riboflavin, B-12 and pantothenic acid use a UL of ten times the RDA in
            // every band. For example, thiamin at 14–100 has an RDA of 1.2 and a UL of 12.
            if (elements.get(i).getName().equals("硫胺素")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(0.4d);
                    elements.get(i).setRDA(0.5d);
                    elements.get(i).setUL(5d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(0.7d);
                    elements.get(i).setRDA(0.9d);
                    elements.get(i).setUL(9d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(1d);
                    elements.get(i).setRDA(1.2d);
                    elements.get(i).setUL(12d);
                }
            }
            if (elements.get(i).getName().equals("核黄素")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(0.4d);
                    elements.get(i).setRDA(0.5d);
                    elements.get(i).setUL(5d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(0.5d);
                    elements.get(i).setRDA(0.6d);
                    elements.get(i).setUL(6d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(1.1d);
                    elements.get(i).setRDA(1.3d);
                    elements.get(i).setUL(13d);
                }
            }
            if (elements.get(i).getName().equals("烟酸")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(5d);
                    elements.get(i).setRDA(6d);
                    elements.get(i).setUL(10d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(9d);
                    elements.get(i).setRDA(12d);
                    elements.get(i).setUL(20d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(12d);
                    elements.get(i).setRDA(16d);
                    elements.get(i).setUL(35d);
                }
            }
            if (elements.get(i).getName().equals("维他命B-6")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                        elements.get(i).setEAR(0.4d);
                        elements.get(i).setRDA(0.5d);
                        elements.get(i).setUL(30d);
                }else if(4<=age&&age<=13){
                        elements.get(i).setEAR(0.8d);
                        elements.get(i).setRDA(1d);
                        elements.get(i).setUL(60d);
                }else if(14<=age&&age<=100){
                        elements.get(i).setEAR(1.1d);
                        elements.get(i).setRDA(1.3d);
                        elements.get(i).setUL(100d);
                }
            }
            if (elements.get(i).getName().equals("叶酸")) {
                elements.get(i).setDanwei("微克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(120d);
                    elements.get(i).setRDA(150d);
                    elements.get(i).setUL(300d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(250d);
                    elements.get(i).setRDA(300d);
                    elements.get(i).setUL(600d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(330d);
                    elements.get(i).setRDA(400d);
                    elements.get(i).setUL(800d);
                }
            }
            if (elements.get(i).getName().equals("维他命B-12")) {
                elements.get(i).setDanwei("微克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(0.7d);
                    elements.get(i).setRDA(0.9d);
                    elements.get(i).setUL(9d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(1.5d);
                    elements.get(i).setRDA(1.8d);
                    elements.get(i).setUL(18d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(2d);
                    elements.get(i).setRDA(2.4d);
                    elements.get(i).setUL(24d);
                }
            }
            if (elements.get(i).getName().equals("泛酸")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(1d);
                    elements.get(i).setRDA(2d);
                    elements.get(i).setUL(20d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(2d);
                    elements.get(i).setRDA(4d);
                    elements.get(i).setUL(40d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(2.5d);
                    elements.get(i).setRDA(5d);
                    elements.get(i).setUL(50d);
                }
            }
            if (elements.get(i).getName().equals("胆碱")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(100d);
                    elements.get(i).setRDA(200d);
                    elements.get(i).setUL(1000d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(185d);
                    elements.get(i).setRDA(375d);
                    elements.get(i).setUL(2000d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(275d);
                    elements.get(i).setRDA(550d);
                    elements.get(i).setUL(3000d);
                }
            }
            // Calcium's 4–13 band (EAR 1100, RDA 1300) is higher than its 14–100 band, so the
            // targets drop once age passes 13.
            if (elements.get(i).getName().equals("钙")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(500d);
                    elements.get(i).setRDA(700d);
                    elements.get(i).setUL(2500d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(1100d);
                    elements.get(i).setRDA(1300d);
                    elements.get(i).setUL(3000d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(800d);
                    elements.get(i).setRDA(1000d);
                    elements.get(i).setUL(2500d);
                }
            }

            // Copper's values, such as 900 for ages 14–100, are in micrograms, while zinc and iron
            // use milligrams.
            if (elements.get(i).getName().equals("铜")) {
                elements.get(i).setDanwei("微克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(260d);
                    elements.get(i).setRDA(340d);
                    elements.get(i).setUL(1000d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(540d);
                    elements.get(i).setRDA(700d);
                    elements.get(i).setUL(5000d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(700d);
                    elements.get(i).setRDA(900d);
                    elements.get(i).setUL(10000d);
                }
            }
            if (elements.get(i).getName().equals("氟")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(0.35d);
                    elements.get(i).setRDA(0.7d);
                    elements.get(i).setUL(1.3d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(1d);
                    elements.get(i).setRDA(2d);
                    elements.get(i).setUL(10d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(2d);
                    elements.get(i).setRDA(4d);
                    elements.get(i).setUL(10d);
                }
            }
            if (elements.get(i).getName().equals("铁")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(3d);
                    elements.get(i).setRDA(7d);
                    elements.get(i).setUL(40d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(5.9d);
                    elements.get(i).setRDA(8d);
                    elements.get(i).setUL(40d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(6d);
                    elements.get(i).setRDA(8d);
                    elements.get(i).setUL(45d);
                }
            }
            if (elements.get(i).getName().equals("镁")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(65d);
                    elements.get(i).setRDA(80d);
                    elements.get(i).setUL(145d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(200d);
                    elements.get(i).setRDA(240d);
                    elements.get(i).setUL(440d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(340d);
                    elements.get(i).setRDA(410d);
                    elements.get(i).setUL(750d);
                }
            }
            // Like calcium, phosphorus peaks in the 4–13 band (RDA 1250) and falls to 700 for ages
            // 14–100.
            if (elements.get(i).getName().equals("磷")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(380d);
                    elements.get(i).setRDA(460d);
                    elements.get(i).setUL(3000d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(1055d);
                    elements.get(i).setRDA(1250d);
                    elements.get(i).setUL(4000d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(580d);
                    elements.get(i).setRDA(700d);
                    elements.get(i).setUL(4000d);
                }
            }
            // The 4 to 13 UL for selenium (280) is below the UL for 14 to 100.
            if (elements.get(i).getName().equals("硒")) {
                elements.get(i).setDanwei("微克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(17d);
                    elements.get(i).setRDA(20d);
                    elements.get(i).setUL(90d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(35d);
                    elements.get(i).setRDA(40d);
                    elements.get(i).setUL(280d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(45d);
                    elements.get(i).setRDA(55d);
                    elements.get(i).setUL(400d);
                }
            }
            if (elements.get(i).getName().equals("锌")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(2.5d);
                    elements.get(i).setRDA(3d);
                    elements.get(i).setUL(30d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(4d);
                    elements.get(i).setRDA(5d);
                    elements.get(i).setUL(50d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(8.5d);
                    elements.get(i).setRDA(11d);
                    elements.get(i).setUL(110d);
                }
            }
            // Potassium's UL is ten times its RDA in each band, for example 4700 and 47000 for
            // ages 14–100.
            if (elements.get(i).getName().equals("钾")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(1500d);
                    elements.get(i).setRDA(3000d);
                    elements.get(i).setUL(30000d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(2250d);
                    elements.get(i).setRDA(4500d);
                    elements.get(i).setUL(45000d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(2350d);
                    elements.get(i).setRDA(4700d);
                    elements.get(i).setUL(47000d);
                }
            }
            // Sodium's UL sits much closer to its RDA than potassium's does: 2300 against 1500 for
            // ages 14–100.
            if (elements.get(i).getName().equals("钠")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(500d);
                    elements.get(i).setRDA(1000d);
                    elements.get(i).setUL(1500d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(600d);
                    elements.get(i).setRDA(1200d);
                    elements.get(i).setUL(1900d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(750d);
                    elements.get(i).setRDA(1500d);
                    elements.get(i).setUL(2300d);
                }
            }
            if (elements.get(i).getName().equals("锰")) {
                elements.get(i).setDanwei("毫克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(1.2d);
                    elements.get(i).setRDA(2d);
                    elements.get(i).setUL(13d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(1.9d);
                    elements.get(i).setRDA(6d);
                    elements.get(i).setUL(26d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(2.3d);
                    elements.get(i).setRDA(11d);
                    elements.get(i).setUL(34d);
                }
            }
            // Fiber is in grams. As with potassium, its UL is ten times its RDA in every band:
            // 19/190, 31/310 and 38/380.
            if (elements.get(i).getName().equals("膳食纤维")) {
                elements.get(i).setDanwei("克");
                if(1<=age&&age<=3){
                    elements.get(i).setEAR(10d);
                    elements.get(i).setRDA(19d);
                    elements.get(i).setUL(190d);
                }else if(4<=age&&age<=13){
                    elements.get(i).setEAR(15d);
                    elements.get(i).setRDA(31d);
                    elements.get(i).setUL(310d);
                }else if(14<=age&&age<=100){
                    elements.get(i).setEAR(19d);
                    elements.get(i).setRDA(38d);
                    elements.get(i).setUL(380d);
                }
            }
        }
    }
    // Maps the nutrient names of the food data to display names and adds omega-3, omega-6 and their sum
    public List<MicroElements> extractNutrients(List<MicroElements> elements){
        // A new list is built and the input list is only read. Input rows whose names match none
        // of the checks below are dropped. Matched rows are copied in input order with only name
        // and amount (plus the unit for energy), so any EAR, RDA or UL on the input is not carried
        // over.
        List<MicroElements> microElements=new ArrayList<>();
        // The three summary rows are created before the loop and appended after it. They therefore
        // always end the list, even when no fatty-acid row matched and their totals are 0.0.
        MicroElements omegaThree = new MicroElements();
        omegaThree.setName("Omega-3");
        Double omega3Total = 0.0;

        MicroElements omegaSix = new MicroElements();
        omegaSix.setName("Omega-6");
        Double omega6Total = 0.0;

        // Holds only omega-3 plus omega-6. No other input row adds to this total.
        MicroElements unsaturatedFat = new MicroElements();
        unsaturatedFat.setName("不饱和脂肪酸");

        // Each name has its own if. A name repeated in the input yields one copy per occurrence,
        // and a repeated fatty-acid row adds to its total once per occurrence.
        for (int i=0;i<elements.size();i++){
            // Example: an input row named "Protein" with amount 12.5 becomes an output row named
            // 蛋白质 with amount 12.5 and no unit. calculateRda fills in that unit later.
            if(elements.get(i).getName().equals("Protein")){
                MicroElements microElement=new MicroElements();
                microElement.setName("蛋白质");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Total lipid (fat)")){
                MicroElements microElement=new MicroElements();
                microElement.setName("脂肪");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Carbohydrate, by difference")){
                MicroElements microElement=new MicroElements();
                microElement.setName("碳水化合物");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            // Energy is the only row given a unit here. calculateRda sets every other unit and
            // leaves this one alone.
            if(elements.get(i).getName().equals("Energy")){
                MicroElements microElement=new MicroElements();
                microElement.setName("能量");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElement.setDanwei("卡");
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Fiber, total dietary")){
                MicroElements microElement=new MicroElements();
                microElement.setName("膳食纤维");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Calcium, Ca")){
                MicroElements microElement=new MicroElements();
                microElement.setName("钙");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Iron, Fe")){
                MicroElements microElement=new MicroElements();
                microElement.setName("铁");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Magnesium, Mg")){
                MicroElements microElement=new MicroElements();
                microElement.setName("镁");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Phosphorus, P")){
                MicroElements microElement=new MicroElements();
                microElement.setName("磷");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Potassium, K")){
                MicroElements microElement=new MicroElements();
                microElement.setName("钾");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Sodium, Na")){
                MicroElements microElement=new MicroElements();
                microElement.setName("钠");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Zinc, Zn")){
                MicroElements microElement=new MicroElements();
                microElement.setName("锌");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Copper, Cu")){
                MicroElements microElement=new MicroElements();
                microElement.setName("铜");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Fluoride, F")){
                MicroElements microElement=new MicroElements();
                microElement.setName("氟");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Manganese, Mn")){
                MicroElements microElement=new MicroElements();
                microElement.setName("锰");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Selenium, Se")){
                MicroElements microElement=new MicroElements();
                microElement.setName("硒");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin A, RAE")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命A");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin E (alpha-tocopherol)")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命E");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin D (D2 + D3)")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命D");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin C, total ascorbic acid")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命C");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Thiamin")){
                MicroElements microElement=new MicroElements();
                microElement.setName("硫胺素");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Riboflavin")){
                MicroElements microElement=new MicroElements();
                microElement.setName("核黄素");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Niacin")){
                MicroElements microElement=new MicroElements();
                microElement.setName("烟酸");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Pantothenic acid")){
                MicroElements microElement=new MicroElements();
                microElement.setName("泛酸");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin B-6")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命B-6");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Folate, total")){
                MicroElements microElement=new MicroElements();
                microElement.setName("叶酸");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin B-12")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命B-12");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Choline, total")){
                MicroElements microElement=new MicroElements();
                microElement.setName("胆碱");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Vitamin K (phylloquinone)")){
                MicroElements microElement=new MicroElements();
                microElement.setName("维他命K");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            if(elements.get(i).getName().equals("Cholesterol")){
                MicroElements microElement=new MicroElements();
                microElement.setName("胆固醇");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            // Saturated fat is copied as its own row and is not counted in the unsaturated total.
            if(elements.get(i).getName().equals("Fatty acids, total saturated")){
                MicroElements microElement=new MicroElements();
                microElement.setName("饱和脂肪酸");
                microElement.setZongkeshu(elements.get(i).getZongkeshu());
                microElements.add(microElement);
            }
            // Five omega-3 rows are summed: EPA, DHA, DPA, ALA and 20:3 n-3. For example, EPA 0.1
            // plus DHA 0.2 gives 0.3.
            if(elements.get(i).getName().equals("20:5 n-3 (EPA)")){
                omega3Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("22:6 n-3 (DHA)")){
                omega3Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("22:5 n-3 (DPA)")){
                omega3Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("18:3 n-3 c,c,c (ALA)")){
                omega3Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("20:3 n-3")){
                omega3Total+=elements.get(i).getZongkeshu();
            }
            // Five omega-6 rows are summed the same way. For example, 18:2 n-6 at 1.5 on its own
            // gives 1.5.
            if(elements.get(i).getName().equals("20:2 n-6 c,c")){
                omega6Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("20:4 n-6")){
                omega6Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("20:3 n-6")){
                omega6Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("18:3 n-6 c,c,c")){
                omega6Total+=elements.get(i).getZongkeshu();
            }
            if(elements.get(i).getName().equals("18:2 n-6 c,c")){
                omega6Total+=elements.get(i).getZongkeshu();
            }
        }
        omegaThree.setZongkeshu(omega3Total);
        omegaSix.setZongkeshu(omega6Total);
        // Using the examples above, the unsaturated row holds 0.3 + 1.5 = 1.8.
        unsaturatedFat.setZongkeshu(omega3Total+omega6Total);
        // Appended in a fixed order after all copied rows: Omega-3, then Omega-6, then the
        // combined row.
        microElements.add(omegaThree);
        microElements.add(omegaSix);
        microElements.add(unsaturatedFat);
        // Units for every row except energy, and all reference values, are set only by
        // calculateRda, not here.
        return microElements;
    }

    /**
     * Returns the shared list itself, so changes made by callers show up here.
     */
    public List<MicroElements> getElements() {
        return elements;
    }

    /**
     * Replaces the reference only. The old list is not cleared, and anyone still holding it keeps
     * the old contents.
     */
    public void setElements(List<MicroElements> elements) {
        this.elements = elements;
    }

    /**
     * Null until init has run.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Delegates to calculateRda, which updates the given rows in place and returns nothing, so
     * callers read the results from the same list.
     */
    public void refreshRda(List<MicroElements> elements) {
        calculateRda(elements);
    }

    /**
     * Null before onCreate creates the client.
     */
    public OkHttpClient getHelper() {
        return helper;
    }

    /**
     * The steps run in a fixed order: set the layout, bind views and profile values, wire the tag,
     * read the day's energy, fill in text and photo, and only then start the background fetch, so
     * every field is set before the fetch starts.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_food);
        // Must run before the listeners and preference reads below, because it binds the views and
        // the "username" preferences that the day's file name below uses.
        init();
        // A tap anywhere on the root layout goes to DescriptionFoodFinishListener, which is given
        // this activity.
        relativeLayout.setOnClickListener(new DescriptionFoodFinishListener(this));
        // The tag responds to taps only when the intent carries a "Tag" extra. Otherwise it is
        // hidden.
        if (getIntent().getStringExtra("Tag")!=null) {
            tag.setOnClickListener(new SendMessageClickListener(this));
        }else{
            // INVISIBLE keeps the tag's space in the layout, unlike GONE.
            tag.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tag, View.INVISIBLE);
        }
        // The file name joins the "time" extra and the username, so "t1" and "u1" open "t1u1". A
        // missing time extra makes the prefix the text "null".
        preferencesTime=getSharedPreferences(getIntent().getStringExtra("time")+preferences.getString("username",""),0);
        // Stored as text. If the key is absent, energy is empty and calculateRda throws when it
        // parses it.
        energy=preferencesTime.getString("zongsheru","");
        // One new client per activity instance, exposed through getHelper.
        helper = new OkHttpClient();
        // The "Name" extra feeds the title, the image path and the fetch. A null name shows as
        // empty text but puts "null" into the path.
        final String foodName=getIntent().getStringExtra("Name");
        textView.setText(foodName);
        description.setText(getIntent().getStringExtra("description"));
        // The image URL is the result of Backend.url for the image base, followed by the food name
        // and ".jpg".
        final String path = Backend.url("http://203.0.113.10:8080/image/")+foodName+".jpg";

        // Glide loads asynchronously. The default image shows while loading and stays if the load
        // fails.
        Glide.with(description_foodActivity.this).load(path).placeholder(R.drawable.defaultimage).error(R.drawable.defaultimage).into(imageView);

        // Created here on the main thread with this activity, then handed to the fetcher, which
        // runs on a separate thread.
        ElementParseHandler handler = new ElementParseHandler(this);
        // The thread is started and not joined, so onCreate returns without waiting for the fetch
        // to finish.
        new Thread(new MicroElementFetcher(this, foodName, handler)).start();
    }
}
