package com.caltavo.questionbank.paper;

import com.caltavo.questionbank.AppTestBase;

import org.junit.Before;

/** Set-up shared by the paper tests: a signed-in user with the question types the Home screen caches. */
public abstract class PaperTestBase extends AppTestBase {

    @Before
    public void signInWithTypes() throws Exception {
        signIn();
        // the Home screen caches the question types (getAllType) that every exam screen reads
        saveQuestionTypes();
    }
}
