CREATE TABLE lexique (ortho TEXT, lemme TEXT);
INSERT INTO lexique VALUES ('chat', 'chat');
INSERT INTO lexique VALUES ('chats', 'chat');
INSERT INTO lexique VALUES ('suis', 'être');
INSERT INTO lexique VALUES ('suis', 'suivre');
INSERT INTO lexique VALUES ('est', 'être');
INSERT INTO lexique VALUES ('chantait', 'chanter');
INSERT INTO lexique VALUES ('chantons', 'chanter');
